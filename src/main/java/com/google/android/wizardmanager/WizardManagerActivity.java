package com.google.android.wizardmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Receives {@code com.android.wizard.LOAD} and {@code com.android.wizard.NEXT}
 * intents.
 * <p>
 * This activity reads the {@link WizardStack} from the intent and hands it to
 * the {@link WizardManager}, together with the callback from
 * {@link #getWizardManagerCallback()}.
 * <p>
 * As soon as the {@link WizardManager} returns, this Activity will finish.
 */
public class WizardManagerActivity extends Activity {
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        final Intent intent = getIntent();
        final String scriptAction = intent.getAction();
        // Missing extra defaults to 0; the value is only passed on for NEXT.
        final int resultCode = intent.getIntExtra("com.android.setupwizard.ResultCode", 0);
        final Bundle wizardBundle = intent.getBundleExtra("wizardBundle");
        if (WzmLog.isV()) WzmLog.v("onCreate this=" + this + " icicle=" + icicle + " intent=" + intent + " scriptAction="
                + scriptAction + " resultCode=" + resultCode + " wizardBundle=" + wizardBundle);

        WizardStack stack = null;
        if (wizardBundle != null) {
            final boolean isActivityTest = wizardBundle.getBoolean("isActivityTest");
            // Checked before the stack is read, so a test bundle without a "stack" entry finishes
            // instead of throwing.
            if (isActivityTest) {
                // Test launch only: don't call the script.
                finish();
                return;
            }

            stack = WizardManager.WizardBundleHelper.getByteArrayAsParcelable(wizardBundle, "stack",
                    WizardStack.class);
        }
        // Reached when there is no bundle or no readable "stack" entry; onCreate throws instead of
        // finishing.
        if (stack == null) {
            throw new IllegalArgumentException("Intent does not contain WizardStack. intent=" + intent + " extras="
                    + intent.getExtras());
        }

        if ("com.android.wizard.LOAD".equals(scriptAction)) {
            final String scriptUri = intent.getStringExtra("loadScriptUri");
            WizardManager.onLoad(this, intent, stack, scriptUri, getWizardManagerCallback());
        } else if ("com.android.wizard.NEXT".equals(scriptAction)) {
            WizardManager.onNext(this, intent, stack, resultCode, getWizardManagerCallback());
        } else {
            // An unknown action calls neither handler, but the activity still finishes below.
            WzmLog.e("ERROR: Unknown wizardAction");
        }

        // Runs only after onLoad or onNext has returned.
        finish();
    }

    /**
     * @return the callback passed to the {@link WizardManager}. The default
     *         implementation of this method returns null.
     */
    protected WizardManager.Callback getWizardManagerCallback() {
        // Subclasses override this to supply a callback; otherwise null is handed to both
        // handlers.
        return null;
    }
}
