/*
 * Builds an EnterCodeFragment for Cicerone navigation. The confirmation channel, phone or email
 * value and contact captured at construction go into the fragment's argument bundle. create
 * ignores its argument, so each call returns a new fragment carrying the same arguments.
 */
package app.delivery;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.entercode.EnterCodeFragment;
import com.github.terrakok.cicerone.androidx.Creator;

import auth.ConfirmationChannel;

public final class AuthFragmentFactory implements Creator {
    public final ConfirmationChannel authMethod;
    public final String phoneEmail;
    public final String contact;

    public AuthFragmentFactory(ConfirmationChannel authMethod, String phoneEmail, String contact) {
        this.authMethod = authMethod;
        this.phoneEmail = phoneEmail;
        this.contact = contact;
    }

    @Override
    public final Object create(Object argument) {
        Fragment fragment = new EnterCodeFragment();
        Bundle args = new Bundle();
        args.putString("arg_phone_email", this.phoneEmail);
        args.putString("arg_contact", this.contact);
        // The channel is stored as a Serializable, so the fragment has to read it back under this
        // key and cast it to ConfirmationChannel.
        args.putSerializable("arg_auth_method", this.authMethod);
        fragment.setArguments(args);
        return fragment;
    }
}
