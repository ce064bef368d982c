/*
 * Descriptor node that also exposes a StateStore.
 */
package app.state;

import descriptors.DescriptorNode;

import statedata.StateStore;

public interface StateStoreProvider extends DescriptorNode {
    StateStore getStateStore();
}
