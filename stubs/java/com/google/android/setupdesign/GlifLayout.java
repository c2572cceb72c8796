/*
 * Stand-in for the setup design library's GlifLayout: a setup screen's frame with a header (title
 * and description), the screen's own content, and a footer bar whose buttons a FooterBarMixin
 * manages. Written for this project from how its screens call it; only the members they use exist.
 */
package com.google.android.setupdesign;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.setupcompat.template.FooterBarMixin;

/**
 * A vertical layout of three parts, top to bottom:
 *
 * <ul>
 *   <li>the header container ({@code R.id.sud_layout_header}), a vertical layout holding the title
 *       and the description; screens may add views of their own to it;
 *   <li>the content container, which receives the children written inside this layout in XML;
 *   <li>the footer bar, which holds the buttons of {@link FooterBarMixin}.
 * </ul>
 *
 * <p>In XML, {@code app:sucHeaderText} and {@code app:sudDescriptionText} (a string or a string
 * reference) set the title and the description.
 */
public class GlifLayout extends LinearLayout {
  private final LinearLayout headerContainer;
  private final TextView headerText;
  private final TextView descriptionText;
  private final LinearLayout contentContainer;
  private final FooterBarMixin footerBarMixin;
  /** Set once the frame is built; from then on added children go to the content container. */
  private final boolean frameBuilt;

  public GlifLayout(Context context) {
    this(context, null);
  }

  public GlifLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    float density = context.getResources().getDisplayMetrics().density;
    int margin = Math.round(24 * density);

    headerContainer = new LinearLayout(context);
    headerContainer.setId(R.id.sud_layout_header);
    headerContainer.setOrientation(VERTICAL);
    headerContainer.setPadding(margin, margin, margin, 0);

    headerText = new TextView(context);
    headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
    headerContainer.addView(
        headerText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    descriptionText = new TextView(context);
    descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    descriptionText.setPadding(0, Math.round(16 * density), 0, 0);
    descriptionText.setVisibility(GONE);
    headerContainer.addView(
        descriptionText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    contentContainer = new LinearLayout(context);
    contentContainer.setOrientation(VERTICAL);

    LinearLayout footerBar = new LinearLayout(context);
    footerBar.setPadding(margin, Math.round(8 * density), margin, Math.round(16 * density));
    footerBarMixin = new FooterBarMixin(footerBar);

    super.addView(
        headerContainer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    super.addView(contentContainer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    super.addView(
        footerBar, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    frameBuilt = true;

    if (attrs != null) {
      readTextAttributes(attrs);
    }
  }

  /** Routes children added after the frame is built (those inflated from XML) to the content. */
  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    if (frameBuilt) {
      contentContainer.addView(child, index, params);
    } else {
      super.addView(child, index, params);
    }
  }

  /** Returns this layout's mixin of the given class; only {@link FooterBarMixin} exists. */
  public <T> T getMixin(Class<T> mixinClass) {
    if (mixinClass.isInstance(footerBarMixin)) {
      return mixinClass.cast(footerBarMixin);
    }
    return null;
  }

  public void setHeaderText(int resId) {
    setHeaderText(getContext().getText(resId));
  }

  public void setHeaderText(CharSequence text) {
    headerText.setText(text);
  }

  public void setDescriptionText(int resId) {
    setDescriptionText(getContext().getText(resId));
  }

  public void setDescriptionText(CharSequence text) {
    descriptionText.setText(text);
    descriptionText.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
  }

  private void readTextAttributes(AttributeSet attrs) {
    for (int i = 0; i < attrs.getAttributeCount(); i++) {
      String name = attrs.getAttributeName(i);
      if ("sucHeaderText".equals(name)) {
        setHeaderText(attributeText(attrs, i));
      } else if ("sudDescriptionText".equals(name)) {
        setDescriptionText(attributeText(attrs, i));
      }
    }
  }

  private CharSequence attributeText(AttributeSet attrs, int index) {
    int resId = attrs.getAttributeResourceValue(index, 0);
    return resId != 0 ? getContext().getText(resId) : attrs.getAttributeValue(index);
  }
}
