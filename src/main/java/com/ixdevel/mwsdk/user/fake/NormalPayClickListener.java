/*
 * Dialog button handler that requests the order from DataManager with the PayParams exactly as
 * given, leaving the price and flags unchanged.
 */
package com.ixdevel.mwsdk.user.fake;

import android.content.DialogInterface;

import com.ixdevel.mwsdk.PayParams;
import com.ixdevel.mwsdk.internal.biz.DataManager;

final class NormalPayClickListener implements DialogInterface.OnClickListener{

    final DataManager manager;
    final PayParams params;

    NormalPayClickListener(DataManager dataManager,PayParams payParams){
        manager = dataManager;
        params = payParams;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        manager.getOrder(params);
    }
}
