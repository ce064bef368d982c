/*
 * Applies the choice from a state selection dialog when its button is clicked. The chosen index
 * comes from a shared IntRef rather than from the click argument. It therefore reads whatever
 * position was stored there last.
 */
package app.checkout2;

import android.content.DialogInterface;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class RegionSelectClickListener implements DialogInterface.OnClickListener {

    public final kotlin.jvm.internal.Ref.IntRef selectedPosition;

    public final List stateEntries;

    public final AddressFormHolder owner;

    public final AddressItem item;

    public RegionSelectClickListener(kotlin.jvm.internal.Ref.IntRef selectedPosition, List list, AddressFormHolder addressFormHolder, AddressItem addressItem) {
        this.selectedPosition = selectedPosition;
        this.stateEntries = list;
        this.owner = addressFormHolder;
        this.item = addressItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        kotlin.jvm.internal.Ref.IntRef selectedPosition = this.selectedPosition;
        List stateEntries = this.stateEntries;
        AddressFormHolder owner = this.owner;
        AddressItem item = this.item;
        Intrinsics.checkNotNullParameter(selectedPosition, "$selectedPosition");
        Intrinsics.checkNotNullParameter(stateEntries, "$stateEntries");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        int position = selectedPosition.element;
        // -1 means no entry was picked in the dialog
        if (position != -1) {
            // The entry's value becomes the text shown in the field, and its key is kept on the
            // holder. For position 2, both come from the third entry. A position past the end of
            // the list throws IndexOutOfBoundsException.
            Map.Entry entry = (Map.Entry) stateEntries.get(position);
            owner.countryInput.setText((CharSequence) entry.getValue());
            owner.selectedStateKey = (String) entry.getKey();
            // Rebinding and validating only after both the text and the key are set lets those
            // calls see the new values.
            owner.bindForm(item);
            owner.validateCountry(item);
            item.onChanged.invoke();
        }
    }
}
