/*
 * A thin builder over the platform AlertDialog.Builder for confirm dialogs. Each setter forwards
 * to the wrapped builder and returns this so calls chain, and create returns the dialog without
 * showing it.
 */
package com.jalnerix.shoppingguide.ui.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog that asks to confirm a message, with a positive and a negative button.
 */
public class ConfirmDialog {

    public static class Builder {

        /**
         * All of the dialog's settings live in this wrapped builder.
         */
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /**
         * The caller must still call show on the returned dialog.
         */
        public Dialog create() {
            return builder.create();
        }
    }
}
