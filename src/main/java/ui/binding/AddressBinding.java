/*
 * Holds the views of the address cell of the checkout list. It has five text inputs for address,
 * city, country, postal code and region, each with its TextInputLayout, plus a group, an
 * optional-postal label and a collapse view. The constructor only stores the views it is given,
 * and getRoot returns the root layout, as ViewBinding requires.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melrovio.il.screens.cart.ui.CollapseView;

/** Views of one checkout list cell; the adapter that inflates the cell looks them up. */
public final class AddressBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextInputEditText etAddress;
    public final TextInputEditText etCity;
    public final TextInputEditText etCountry;
    public final TextInputEditText etPostal;
    public final TextInputEditText etRegion;
    /**
     * Changing a ConstraintLayout Group's visibility changes that of every view it references in
     * the layout.
     */
    public final Group group;
    public final TextInputLayout tilAddress;
    public final TextInputLayout tilCity;
    public final TextInputLayout tilCountry;
    public final TextInputLayout tilPostal;
    public final TextInputLayout tilRegion;
    public final TextView tvPostalOptional;
    public final CollapseView viewCollapse;

    /**
     * The views are stored without checks, in the order the fields are declared, so a null
     * argument stays null in its field.
     */
    public AddressBinding(ConstraintLayout rootView, TextInputEditText etAddress, TextInputEditText etCity, TextInputEditText etCountry, TextInputEditText etPostal, TextInputEditText etRegion, Group group, TextInputLayout tilAddress, TextInputLayout tilCity, TextInputLayout tilCountry, TextInputLayout tilPostal, TextInputLayout tilRegion, TextView tvPostalOptional, CollapseView viewCollapse) {
        this.rootView = rootView;
        this.etAddress = etAddress;
        this.etCity = etCity;
        this.etCountry = etCountry;
        this.etPostal = etPostal;
        this.etRegion = etRegion;
        this.group = group;
        this.tilAddress = tilAddress;
        this.tilCity = tilCity;
        this.tilCountry = tilCountry;
        this.tilPostal = tilPostal;
        this.tilRegion = tilRegion;
        this.tvPostalOptional = tvPostalOptional;
        this.viewCollapse = viewCollapse;
    }

    /**
     * The root returned here is the rootView passed to the constructor.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
