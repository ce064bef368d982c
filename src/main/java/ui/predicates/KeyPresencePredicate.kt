package ui.predicates

import descriptors.CallableDeclaration
import descriptors.FunctionDeclaration
import signatures.computeSignature

class KeyPresencePredicate(private val descriptor: FunctionDeclaration) : (CallableDeclaration) -> Boolean {
    /**
     * True when the signature computed from descriptor is a key of KnownSignatures.signatureMap.
     */
    override fun invoke(it: CallableDeclaration) = computeSignature(descriptor) in KnownSignatures.signatureMap
}
