/*
 * Application class that, after the base WordApp setup, installs DialogShop's constructor as the
 * shared shop-dialog factory.
 */
package com.jalsario.smart.word.search;

import com.jalsario.smart.word.search.dialog.DialogShop;

import app.wordgame.WordApp;
import app.promo.ShopDialogFactoryHolder;

public class AppModule extends WordApp {

    @Override
    public void onCreate() {
        super.onCreate();
        ShopDialogFactoryHolder.getInstance().factory = DialogShop::new;
    }
}
