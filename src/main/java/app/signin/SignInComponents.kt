package app.signin

import app.di.AppComponent

/** The sign-in interactor that the component builds once (its sessionResolver value). */
val AppComponent.signInInteractor: SignInInteractor
    get() = sessionResolver.value as SignInInteractor
