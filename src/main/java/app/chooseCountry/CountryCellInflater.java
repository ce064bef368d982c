/*
 * Inflates the country row layout and builds an ItemCellCountryBinding from its radio button, flag
 * image and title text. BindingAdapter can call it as a three-argument function taking an
 * inflater, a parent and an attach flag. The required children are looked up in turn, and the
 * first one that is missing stops inflation with an exception that names its resource.
 */
package app.chooseCountry;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.melrovio.il.R;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import ui.binding.ItemCellCountryBinding;

/**
 * Function reference to the country cell binding's inflate method.
 */
@SuppressWarnings("rawtypes")
public final class CountryCellInflater extends FunctionReferenceImpl implements Function3 {

    /**
     * There is one shared instance; it has no state of its own.
     */
    public static final CountryCellInflater INSTANCE = new CountryCellInflater();

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater inflater = (LayoutInflater) p0;
        ViewGroup parent = (ViewGroup) p1;
        boolean attachToParent = (Boolean) p2;
        // Inflates without attaching and then adds the view by hand if asked. That way the row
        // root is always the view kept here, never the parent.
        View view = inflater.inflate(R.layout.item_cell_country, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // id follows the lookup in progress, so the message names the view that failed. For
        // example, if checkbox is found but ivFlag is null, id is R.id.ivFlag.
        int id = R.id.checkbox;
        RadioButton checkbox = (RadioButton) ViewBindings.findChildViewById(view, R.id.checkbox);
        if (checkbox != null) {
            id = R.id.ivFlag;
            ImageView ivFlag = (ImageView) ViewBindings.findChildViewById(view, R.id.ivFlag);
            if (ivFlag != null) {
                // This assumes the layout's root is a LinearLayout.
                LinearLayout rootView = (LinearLayout) view;
                TextView tvCountry = (TextView) ViewBindings.findChildViewById(view, R.id.tvCountry);
                if (tvCountry != null) {
                    return new ItemCellCountryBinding(rootView, checkbox, ivFlag, tvCountry);
                }
                id = R.id.tvCountry;
            }
        }
        // Turns the numeric id into its resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public CountryCellInflater() {
        // Describes the referenced function: three parameters, owner ItemCellCountryBinding,
        // method name inflate, and its JVM signature.
        super(3, ItemCellCountryBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/melrovio/il/databinding/ItemCellCountryBinding;",
                0);
    }
}
