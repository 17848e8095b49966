/*
 * Shows at most one loading spinner at a time by tracking it in a static reference. start creates
 * and shows the dialog only when none is tracked. Both dismiss and stop clear the reference, so
 * the next start builds a fresh dialog. The content is a ProgressBar whose indeterminate drawable
 * is a rotate animation looked up by resource name.
 */
package com.ixdevel.mwsdk.internal;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.ixdevel.mwsdk.utils.LogUtil;
import com.ixdevel.mwsdk.utils.ResourceHelper;

public class LoadingDialog extends AlertDialog {

    /**
     * The dialog currently tracked. While it is non-null, further start calls return at once.
     */
    private static LoadingDialog loadingDialog;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Controls both touch-outside and back-key cancelling in onCreate. It defaults to false, so
     * the one-argument start shows a dialog the user cannot cancel.
     */
    private boolean canCancel;
    /**
     * Discards any message, because the content view holds only the spinner.
     */
    @Override
    public void setMessage(CharSequence message) {
    }

    public LoadingDialog(Context context,
                         int themeResId,
                          boolean canDismiss) {
        this(context,themeResId);
        this.canCancel = canDismiss;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressBar progressBar = new ProgressBar(getContext());
        int resId = ResourceHelper.getIdentifier(getContext(),"R.anim.ch_mw_anim_rotate_cycle");
        Drawable drawable = getContext().getResources().getDrawable(resId);
        progressBar.setIndeterminateDrawable(drawable);
        setContentView(progressBar);
        setCanceledOnTouchOutside(canCancel);
        setCancelable(canCancel);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the reference here also covers a dialog the user cancelled, so it does not keep
        // blocking start.
        loadingDialog = null;
    }


    public static void start(Context context) {
        if (loadingDialog != null) {
            return;
        }
        int styleId = ResourceHelper.getIdentifier(context, "R.style.ch_mw_no_bg_style");
        loadingDialog = new LoadingDialog(context,styleId);
        loadingDialog.show();
    }

    /**
     * Works like start(Context) but wraps creation and show, so a failure is logged instead of
     * thrown.
     */
    public static void start(Context context,boolean canDismiss) {
        if (loadingDialog != null) {
            return;
        } else {
            try {
                int styleId = ResourceHelper.getIdentifier(context, "R.style.ch_mw_no_bg_style");
                loadingDialog = new LoadingDialog(context, styleId,canDismiss);
                loadingDialog.show();
            }catch (Exception e){
                LogUtil.errorLog("LoadingDialog start:"+e.getMessage());
            }
        }
    }

    public static void stop() {
        if (null != loadingDialog) {
            try {
                loadingDialog.dismiss();
            }catch (Exception e){
                LogUtil.errorLog("LoadingDialog stop:"+e.getMessage());
            }
            // Cleared even when dismiss threw, so a broken dialog cannot block later starts.
            loadingDialog = null;
        }
    }

}
