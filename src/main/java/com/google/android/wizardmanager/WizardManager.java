package com.google.android.wizardmanager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.xmlpull.v1.XmlPullParser;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs wizard scripts: starts the wizard manager activity for a script
 * ({@link #runScript}), starts the first action ({@link #onLoad}) and, each
 * time an action answers with a result code, the action its script names for
 * that code ({@link #onNext}).
 * <p>
 * A script is an XML resource addressed as
 * {@code android.resource://<package>/<type>/<name>}:
 *
 * <pre>
 * &lt;WizardScript firstAction="a"&gt;
 *   &lt;WizardAction id="a" uri="intent:#Intent;component=pkg/.A;end"&gt;
 *     &lt;result resultCode="1" action="c"/&gt;  (only for result code 1)
 *     &lt;result action="b"/&gt;                 (any result code)
 *   &lt;/WizardAction&gt;
 *   ...
 * &lt;/WizardScript&gt;
 * </pre>
 *
 * The first matching {@code result} wins; when none matches, the script ends.
 * Without {@code firstAction}, the first declared action starts the script.
 */
public final class WizardManager {
    private static final String ACTION_LOAD = "com.android.wizard.LOAD";
    private static final String EXTRA_WIZARD_BUNDLE = "wizardBundle";
    private static final String EXTRA_SCRIPT_URI = "loadScriptUri";
    private static final String EXTRA_THEME = "theme";
    private static final String BUNDLE_STACK = "stack";
    /** Extras meant for the wizard manager only; they are not passed on to actions. */
    private static final String[] INTERNAL_EXTRAS = {
            EXTRA_SCRIPT_URI, "com.android.setupwizard.ResultCode", "com.android.setupwizard.ResultData" };

    private WizardManager() {
        // Static methods only.
    }

    /** Hooks for the wizard manager activity into each action it starts. */
    public interface Callback {
        /** Adds extras to the intent of an action about to start. */
        void onBuildIntent(Intent intent);

        /** Called as an action starts. */
        void onSendAction(Context context, WizardAction action);

        /** Called when an action has finished with resultCode. */
        void onActionResult(Context context, WizardAction action, int resultCode);

        /** @return the theme for an intent that has no "theme" extra, or null for none. */
        String getDefaultTheme(Context context, Intent intent);
    }

    /**
     * Starts this package's wizard manager activity (the one handling
     * {@code com.android.wizard.LOAD}) on the script, with an empty stack and
     * the extras of intent.
     */
    public static void runScript(Context context, Intent intent, String scriptUri) {
        final Intent load = new Intent(ACTION_LOAD).putExtras(intent);
        load.setPackage(context.getPackageName());
        final ResolveInfo info = context.getPackageManager().resolveActivity(load,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (info != null && info.activityInfo != null
                && context.getPackageName().equals(info.activityInfo.packageName)) {
            load.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        load.putExtra(EXTRA_SCRIPT_URI, scriptUri);
        final Bundle wizardBundle = new Bundle();
        WizardBundleHelper.putParcelableAsByteArray(wizardBundle, BUNDLE_STACK, new WizardStack());
        load.putExtra(EXTRA_WIZARD_BUNDLE, wizardBundle);
        if (!(context instanceof Activity)) {
            load.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (WzmLog.isV()) WzmLog.v("runScript scriptUri=" + scriptUri + " intent=" + load);
        context.startActivity(load);
    }

    /** Starts the first action of the script at scriptUri, pushing it on the stack. */
    public static void onLoad(Activity activity, Intent intent, WizardStack stack, String scriptUri,
            Callback callback) {
        final Script script = Script.load(activity, scriptUri);
        final WizardAction first = script == null ? null : script.getAction(script.mFirstId);
        if (first == null) {
            WzmLog.e("onLoad: no first action in script " + scriptUri);
            return;
        }
        stack.push(first);
        sendAction(activity, intent, stack, callback);
    }

    /**
     * Reports the result of the action on top of the stack, then replaces it with
     * the action its script names for resultCode and starts that one. Nothing is
     * started when the script has no next action.
     */
    public static void onNext(Activity activity, Intent intent, WizardStack stack, int resultCode,
            Callback callback) {
        if (stack.isEmpty()) {
            WzmLog.e("onNext: empty stack, resultCode=" + resultCode);
            return;
        }
        final WizardAction finished = stack.peek();
        if (WzmLog.isV()) WzmLog.v("onNext finished=" + finished + " resultCode=" + resultCode);
        if (callback != null) {
            callback.onActionResult(activity, finished, resultCode);
        }
        final Script script = Script.load(activity, finished.getScriptUri());
        final WizardAction next = script == null ? null : script.getNext(finished.getId(), resultCode);
        if (next == null) {
            if (WzmLog.isV()) WzmLog.v("onNext: script ends after " + finished.getId());
            return;
        }
        stack.setTop(next);
        sendAction(activity, intent, stack, callback);
    }

    /** Starts the action on top of stack with the wizard extras. */
    private static void sendAction(Activity activity, Intent incoming, WizardStack stack, Callback callback) {
        final WizardAction action = stack.peek();
        final Intent actionIntent;
        try {
            actionIntent = action.getIntent();
        } catch (URISyntaxException e) {
            WzmLog.e("Bad uri for action " + action, e);
            return;
        }
        // Setup extras of the incoming intent first; extras given in the action's uri win.
        Bundle extras = incoming.getExtras();
        extras = extras == null ? new Bundle() : extras;
        for (String key : INTERNAL_EXTRAS) {
            extras.remove(key);
        }
        if (actionIntent.getExtras() != null) {
            extras.putAll(actionIntent.getExtras());
        }
        final Bundle incomingBundle = incoming.getBundleExtra(EXTRA_WIZARD_BUNDLE);
        final Bundle wizardBundle = incomingBundle == null ? new Bundle() : new Bundle(incomingBundle);
        WizardBundleHelper.putParcelableAsByteArray(wizardBundle, BUNDLE_STACK, stack);
        extras.putBundle(EXTRA_WIZARD_BUNDLE, wizardBundle);
        actionIntent.replaceExtras(extras);

        if (callback != null) {
            callback.onBuildIntent(actionIntent);
            if (!actionIntent.hasExtra(EXTRA_THEME)) {
                final String theme = callback.getDefaultTheme(activity, actionIntent);
                if (theme != null) {
                    actionIntent.putExtra(EXTRA_THEME, theme);
                }
            }
            callback.onSendAction(activity, action);
        }
        if (WzmLog.isV()) WzmLog.v("sendAction stack=" + stack.indentedToString(false) + " intent=" + actionIntent);
        try {
            activity.startActivity(actionIntent);
        } catch (ActivityNotFoundException e) {
            WzmLog.e("No activity for action " + action, e);
        }
    }

    /** A parsed script: its actions and, per action, the result transitions. */
    private static final class Script {
        private String mFirstId;
        private final Map<String, WizardAction> mActions = new HashMap<String, WizardAction>();
        /** Per action id, its transitions in script order. */
        private final Map<String, List<Result>> mResults = new HashMap<String, List<Result>>();

        /** A transition: the result code it matches (null for any) and the next action id. */
        private static final class Result {
            final Integer mResultCode;
            final String mAction;

            Result(Integer resultCode, String action) {
                mResultCode = resultCode;
                mAction = action;
            }
        }

        WizardAction getAction(String id) {
            return id == null ? null : mActions.get(id);
        }

        WizardAction getNext(String id, int resultCode) {
            final List<Result> results = id == null ? null : mResults.get(id);
            if (results == null) {
                return null;
            }
            for (Result result : results) {
                if (result.mResultCode == null || result.mResultCode == resultCode) {
                    final WizardAction next = getAction(result.mAction);
                    if (next == null) {
                        WzmLog.e("Unknown action " + result.mAction + " after " + id);
                    }
                    return next;
                }
            }
            return null;
        }

        /** @return the script at scriptUri, or null if it cannot be found or read. */
        static Script load(Context context, String scriptUri) {
            try {
                final Uri uri = Uri.parse(scriptUri);
                final String pkg = uri.getAuthority();
                final List<String> path = uri.getPathSegments();
                if (!"android.resource".equals(uri.getScheme()) || pkg == null || path.size() != 2) {
                    throw new IllegalArgumentException("Not android.resource://<package>/<type>/<name>");
                }
                final Resources res = pkg.equals(context.getPackageName()) ? context.getResources()
                        : context.getPackageManager().getResourcesForApplication(pkg);
                final int id = res.getIdentifier(path.get(1), path.get(0), pkg);
                if (id == 0) {
                    throw new Resources.NotFoundException(scriptUri);
                }
                final XmlResourceParser parser = res.getXml(id);
                try {
                    return parse(parser, scriptUri);
                } finally {
                    parser.close();
                }
            } catch (Exception e) {
                WzmLog.e("Cannot load script " + scriptUri, e);
                return null;
            }
        }

        private static Script parse(XmlPullParser parser, String scriptUri) throws Exception {
            final Script script = new Script();
            String firstDeclared = null;
            List<Result> current = null;
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                final String tag = parser.getName();
                if ("WizardScript".equals(tag)) {
                    script.mFirstId = parser.getAttributeValue(null, "firstAction");
                } else if ("WizardAction".equals(tag)) {
                    final String id = parser.getAttributeValue(null, "id");
                    script.mActions.put(id, new WizardAction(id, parser.getAttributeValue(null, "uri"), scriptUri));
                    current = new ArrayList<Result>();
                    script.mResults.put(id, current);
                    firstDeclared = firstDeclared == null ? id : firstDeclared;
                } else if ("result".equals(tag) && current != null) {
                    final String code = parser.getAttributeValue(null, "resultCode");
                    // A bad code fails the load here.
                    current.add(new Result(code == null ? null : Integer.valueOf(code.trim()),
                            parser.getAttributeValue(null, "action")));
                }
            }
            if (script.mFirstId == null) {
                script.mFirstId = firstDeclared;
            }
            return script;
        }
    }

    /** Stores Parcelables in a Bundle as marshalled bytes. */
    public static class WizardBundleHelper {
        /**
         * @return the Parcelable of clazz stored as bytes under key, or null when
         *         absent or unreadable.
         */
        @SuppressWarnings("unchecked")
        public static <T extends Parcelable> T getByteArrayAsParcelable(Bundle bundle, String key, Class<T> clazz) {
            final byte[] bytes = bundle == null ? null : bundle.getByteArray(key);
            if (bytes == null) {
                return null;
            }
            final Parcel p = Parcel.obtain();
            try {
                final Parcelable.Creator<T> creator = (Parcelable.Creator<T>) clazz.getField("CREATOR").get(null);
                p.unmarshall(bytes, 0, bytes.length);
                p.setDataPosition(0);
                return creator.createFromParcel(p);
            } catch (ReflectiveOperationException | RuntimeException e) {
                WzmLog.e("Cannot read " + clazz.getName() + " from " + key, e);
                return null;
            } finally {
                p.recycle();
            }
        }

        /** Stores value under key as its marshalled bytes. */
        public static void putParcelableAsByteArray(Bundle bundle, String key, Parcelable value) {
            final Parcel p = Parcel.obtain();
            try {
                value.writeToParcel(p, 0);
                bundle.putByteArray(key, p.marshall());
            } finally {
                p.recycle();
            }
        }
    }
}
