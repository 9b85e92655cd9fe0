/*
 * An AlertDialog whose negative and positive buttons share one listener: the positive button calls
 * doConfirm and any other button calls doCancel. In onStart the negative button is hidden unless
 * the model is 2. The model is read on every showing, so setModel must come before show to affect
 * that showing.
 */
package com.baidu.idl.face.platform.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 提示对话框：标题、内容及按钮（model为2时显示取消和确定两个按钮，否则只显示确定）
 */
public class BindIdentifyDialog extends AlertDialog {

    private int mModel;
    private ClickListenerInterface mClickListener;

    // 点击时才读取监听器，因此可以在show之后设置
    private final DialogInterface.OnClickListener mButtonListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // With no listener set, a button click still closes the dialog, because AlertDialog
            // dismisses itself after a button click.
            if (mClickListener == null) {
                return;
            }
            if (which == BUTTON_POSITIVE) {
                mClickListener.doConfirm();
            } else {
                mClickListener.doCancel();
            }
        }
    };

    public BindIdentifyDialog(Context context) {
        super(context);
    }

    public void setModel(int model) {
        mModel = model;
    }

    public void setNegativeButtonText(int textId) {
        setButton(BUTTON_NEGATIVE, getContext().getText(textId), mButtonListener);
    }

    public void setPositiveButtonText(int textId) {
        setButton(BUTTON_POSITIVE, getContext().getText(textId), mButtonListener);
    }

    public void setClickListener(ClickListenerInterface clickListener) {
        mClickListener = clickListener;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // getButton gives null when no negative text was set, hence the check; with model 2 both
        // buttons stay visible.
        if (mModel != 2 && getButton(BUTTON_NEGATIVE) != null) {
            getButton(BUTTON_NEGATIVE).setVisibility(View.GONE);
        }
    }

    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }
}
