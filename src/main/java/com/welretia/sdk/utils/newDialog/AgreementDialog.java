/*
 * A non-cancelable dialog that shows a fixed privacy message with Agree and Refuse buttons, all
 * built in code. Each button calls the AgreeDialogLister set through setAgreeDialogLister. The
 * dialog never dismisses itself, so the listener decides what happens next.
 */
package com.welretia.sdk.utils.newDialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 隐私协议对话框，界面由代码构建，不依赖资源
 */
public class AgreementDialog extends Dialog {

    public interface AgreeDialogLister {
        void agree();

        void unAgree();
    }

    private AgreeDialogLister lister;

    public AgreementDialog(Activity activity) {
        super(activity);
        setTitle("Privacy Agreement");
        // Back presses and outside taps cannot close it, so the only way out is one of the two
        // buttons.
        setCancelable(false);
        TextView message = new TextView(activity);
        message.setText("To play, please read and agree to the User Agreement and the Privacy Policy. "
                + "We collect device and usage data only to provide login, payment, ads and analytics.");
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels; at a density of 2.0 the padding is 32 px on every side.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(message);
        layout.addView(button(activity, "Agree", true));
        layout.addView(button(activity, "Refuse", false));
        setContentView(layout);
    }

    private Button button(Activity activity, String text, final boolean agree) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one must be set before the user can tap
                // either button.
                if (agree) {
                    lister.agree();
                } else {
                    lister.unAgree();
                }
            }
        });
        return button;
    }

    public void setAgreeDialogLister(AgreeDialogLister lister) {
        this.lister = lister;
    }
}
