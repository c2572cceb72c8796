package com.google.android.wizardmanager;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.net.URISyntaxException;
import java.util.Objects;

/**
 * One step of a wizard script: its id (e.g. "screen_saver"), the intent URI
 * that starts it, and the URI of the script it belongs to. The script URI lets
 * {@link WizardManager#onNext} reload the script and find the transitions of a
 * finished action.
 */
public class WizardAction implements Parcelable {
    private final String mId;
    private final String mUri;
    private final String mScriptUri;

    /**
     * @param id the step name.
     * @param uri the intent URI (intent: scheme) that starts the step.
     * @param scriptUri the URI of the script that declares the step.
     */
    public WizardAction(String id, String uri, String scriptUri) {
        mId = id;
        mUri = uri;
        mScriptUri = scriptUri;
    }

    /**
     * Construct the action from an existing Parcel.
     *
     * @param p to use to construct the action.
     */
    public WizardAction(Parcel p) {
        // Same order as writeToParcel.
        mId = p.readString();
        mUri = p.readString();
        mScriptUri = p.readString();
    }

    public String getId() {
        return mId;
    }

    public String getScriptUri() {
        return mScriptUri;
    }

    /**
     * Parse the intent URI of this action into a new Intent.
     *
     * @return a new Intent each call, so callers may add extras freely.
     * @throws URISyntaxException if the URI cannot be parsed.
     */
    public Intent getIntent() throws URISyntaxException {
        if (mUri == null) {
            throw new URISyntaxException("null", "WizardAction " + mId + " has no uri");
        }
        return Intent.parseUri(mUri, Intent.URI_INTENT_SCHEME);
    }

    /**
     * @return a multi-line description of all attributes, for logging.
     */
    public String indentedToString() {
        return "WizardAction{\n    id=" + mId + "\n    uri=" + mUri + "\n    scriptUri=" + mScriptUri + "\n}";
    }

    @Override
    public String toString() {
        return "WizardAction{id=" + mId + " uri=" + mUri + " scriptUri=" + mScriptUri + "}";
    }

    /*
     * Value equality, so a stack compares equal after a round trip through a Parcel.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WizardAction)) {
            return false;
        }
        final WizardAction other = (WizardAction) o;
        return Objects.equals(mId, other.mId) && Objects.equals(mUri, other.mUri)
                && Objects.equals(mScriptUri, other.mScriptUri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId, mUri, mScriptUri);
    }

    // ///////////////////////////////////
    // Parcelable
    // ///////////////////////////////////
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mId);
        out.writeString(mUri);
        out.writeString(mScriptUri);
    }

    public static final Parcelable.Creator<WizardAction> CREATOR = new Parcelable.Creator<WizardAction>() {
        @Override
        public WizardAction createFromParcel(Parcel in) {
            return new WizardAction(in);
        }

        @Override
        public WizardAction[] newArray(int size) {
            return new WizardAction[size];
        }
    };
}
