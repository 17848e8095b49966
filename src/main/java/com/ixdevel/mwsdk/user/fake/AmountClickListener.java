/*
 * Dialog button handler that raises the order price by one and sets isCheckAmount to 1 before
 * requesting the order from DataManager. It changes the shared PayParams in place, so a price of 6
 * becomes 7 for every holder of that object.
 */
package com.ixdevel.mwsdk.user.fake;

import android.content.DialogInterface;

import com.ixdevel.mwsdk.PayParams;
import com.ixdevel.mwsdk.internal.biz.DataManager;

final class AmountClickListener implements DialogInterface.OnClickListener {

    final PayParams params;
    final DataManager manager;

    AmountClickListener(PayParams params,DataManager dataManager){
        this.params = params;
        this.manager = dataManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        params.setPrice(params.getPrice()+1);
        params.setIsCheckAmount(1);
        manager.getOrder(params);
    }
}
