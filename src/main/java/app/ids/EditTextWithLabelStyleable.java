package app.ids;

import is.torratia.canary.production_beta.R;

/**
 * The attribute arrays that EditTextWithLabel and CircleCustomView read by index, declared in
 * res/values/attrs_views.xml. EditTextWithLabel: text 0, maxLength 1, inputType 2, editable 3,
 * hint 4, label 5, labelColor 6, hideUnderline 7, textColor 8. circleview: sweepAngle 0,
 * startAngle 1, fillColor 2, radius 3, strokeColor 4.
 */
public final class EditTextWithLabelStyleable {

    public static final int[] EditTextWithLabel = R.styleable.EditTextWithLabel;

    public static final int[] circleview = R.styleable.circleview;

    private EditTextWithLabelStyleable() {
    }
}
