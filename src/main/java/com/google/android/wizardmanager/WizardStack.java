package com.google.android.wizardmanager;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of {@link WizardAction}s. This class can be parceled to write the
 * stack out.
 */
public class WizardStack implements Parcelable {
    /**
     * The last list element is the top of the stack and index 0 is the bottom.
     */
    private final List<WizardAction> mStack = new ArrayList<WizardAction>();

    /**
     * Construct a default, empty stack.
     */
    public WizardStack() {
        // Default constructor.
    }

    /**
     * Construct the stack from an existing Parcel.
     * 
     * @param p to use to construct the stack.
     */
    public WizardStack(Parcel p) {
        // Reads the typed-list layout that writeToParcel writes, in the same order, so the top
        // stays the top.
        p.readTypedList(mStack, WizardAction.CREATOR);
    }

    /**
     * Return (and remove) the element at the top of the stack.
     * 
     * @return the element at the top of the stack.
     */
    public WizardAction pop() {
        // On an empty stack, remove(-1) throws IndexOutOfBoundsException, not the
        // IllegalStateException of peek.
        return mStack.remove(mStack.size() - 1);
    }

    /**
     * Add an element to the top of the stack.
     * 
     * @param action to add.
     */
    public void push(WizardAction action) {
        mStack.add(action);
    }

    /**
     * A stack with no elements in it is empty.
     * 
     * @return true if and only if the stack has no elements in it.
     */
    public boolean isEmpty() {
        return mStack.isEmpty();
    }

    /**
     * Return (without removing) the element at the top of the stack. If the
     * stack is empty, this will throw.
     * 
     * @return the element at the top of the stack.
     */
    public WizardAction peek() {
        if (mStack.isEmpty()) {
            throw new IllegalStateException("Cannot get current action on empty stack");
        }
        return mStack.get(mStack.size() - 1);
    }

    /**
     * Replace the element at the top of the stack. If the stack is empty, this
     * will throw.
     * 
     * @param next is the new element which will replace the top of the stack.
     */
    public void setTop(WizardAction next) {
        if (mStack.isEmpty()) {
            throw new IllegalStateException("Cannot replace current action on empty stack");
        }
        // Replaces in place, so the size stays the same.
        mStack.set(mStack.size() - 1, next);
    }

    /*
     * Delegates to the underlying List.
     */
    @Override
    public int hashCode() {
        return mStack.hashCode();
    }

    /*
     * Delegates to the underlying List.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WizardStack)) {
            return false;
        }
        // Compares element by element in order, so the same actions pushed in a different order
        // are unequal.
        return mStack.equals(((WizardStack) o).mStack);
    }

    /*
     * Delegates to the underlying List.
     */
    @Override
    public String toString() {
        return mStack.toString();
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
        out.writeTypedList(mStack);
    }

    /**
     * Rebuilds the stack through the Parcel constructor.
     */
    public static Parcelable.Creator<WizardStack> CREATOR = new Parcelable.Creator<WizardStack>() {
        @Override
        public WizardStack createFromParcel(Parcel in) {
            return new WizardStack(in);
        }

        @Override
        public WizardStack[] newArray(int size) {
            return new WizardStack[size];
        }
    };

    /**
     * Convert the stack to a string, top first, optionally including the
     * attributes of each element.
     * 
     * @param showDetails if true, use each element's indented description.
     *          Otherwise, only include its shortened id.
     * @return the comma-separated elements of the stack.
     */
    public String indentedToString(boolean showDetails) {
        final StringBuilder sb = new StringBuilder();
        // Walks from the end so the output lists the top first: pushing A then B gives "B,A".
        for (int i = mStack.size() - 1; i >= 0; i--) {
            final WizardAction action = mStack.get(i);
            String actionString;
            if (showDetails) {
                actionString = action.indentedToString();
            } else {
                actionString = action.getId();
                if (actionString != null) {
                    actionString = actionString.replace("android.resource://", "")
                            .replaceFirst("com.google.android.setupwizard/xml", "suw");
                }
            }
            sb.append(actionString).append(",");
        }
        // Drop the trailing separator, if any.
        if (sb.length() > 0) {
            // Turns "B,A," into "B,A". An empty stack yields "".
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }
}
