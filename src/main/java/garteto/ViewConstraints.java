/*
 * Holds the constraint values for one view in four groups (layout, motion, property and
 * transform), plus a flags word and a map of derived constraints. The constructor fills every
 * group with fixed defaults. applyTo writes only the layout group onto a ConstraintParams and then
 * validates it. clone copies values into a freshly constructed instance, so anything it skips
 * carries the constructor's default.
 */
package garteto;

import java.util.Arrays;
import java.util.HashMap;

public final class ViewConstraints {
    public final LayoutSet layout;
    public final MotionSet motion;
    public final PropertySet propertySet;
    /**
     * Starts empty; clone gives the copy its own new empty map and carries no entries across.
     */
    public HashMap derivedConstraints;
    /**
     * Defaults to 0, and clone copies it as it is.
     */
    public int flags;
    public final TransformSet transform;

    public ViewConstraints(){
        final PropertySet propertySet = new PropertySet();
        propertySet.visibility = 0;
        propertySet.visibilityMode = 0;
        propertySet.alpha = 1.0f;
        // progress starts as NaN, not 0; clone copies it along with alpha, visibility and
        // visibilityMode.
        propertySet.progress = Float.NaN;
        this.propertySet = propertySet;
        final TransformSet transform = new TransformSet();
        // Of these transform defaults, clone copies only animateRelativeTo, pathMotionArc,
        // pathRotate and motionStagger, so the circle-angle and quantize values in a copy are
        // always the values set here.
        transform.animateRelativeTo = -1;
        transform.animateCircleAngleTo = 0;
        transform.pathMotionArc = -1;
        transform.motionStagger = Float.NaN;
        transform.pathRotate = Float.NaN;
        transform.quantizeMotionPhase = Float.NaN;
        transform.quantizeMotionSteps = -1;
        transform.quantizeInterpolatorString = null;
        transform.quantizeInterpolatorType = -1;
        this.transform = transform;
        // This constructor leaves width, height, constraintTag, referenceIds and referenceIdString
        // as LayoutSet provides them; applyTo and clone still read width, height and the tag.
        final LayoutSet layout = new LayoutSet();
        layout.isGuideline = false;
        layout.guideBegin = -1;
        layout.guideEnd = -1;
        layout.guidePercent = -1.0f;
        layout.guidelineUseRtl = true;
        // Every anchor target starts at -1, as do circleConstraint and the editor positions below;
        // applyTo copies them straight into the params.
        layout.leftToLeft = -1;
        layout.leftToRight = -1;
        layout.rightToLeft = -1;
        layout.rightToRight = -1;
        layout.topToTop = -1;
        layout.topToBottom = -1;
        layout.bottomToTop = -1;
        layout.bottomToBottom = -1;
        layout.baselineToBaseline = -1;
        layout.baselineToTop = -1;
        layout.baselineToBottom = -1;
        layout.startToEnd = -1;
        layout.startToStart = -1;
        layout.endToStart = -1;
        layout.endToEnd = -1;
        layout.horizontalBias = 0.5f;
        layout.verticalBias = 0.5f;
        layout.dimensionRatio = null;
        layout.circleConstraint = -1;
        layout.circleRadius = 0;
        layout.circleAngle = 0.0f;
        layout.editorAbsoluteX = -1;
        layout.editorAbsoluteY = -1;
        layout.orientation = -1;
        layout.leftMargin = 0;
        layout.rightMargin = 0;
        layout.topMargin = 0;
        layout.bottomMargin = 0;
        layout.endMargin = 0;
        layout.startMargin = 0;
        layout.baselineMargin = 0;
        // Gone margins start at Integer.MIN_VALUE, while the ordinary margins above start at 0.
        // applyTo carries the start, end, top and bottom gone margins, and clone carries all
        // seven.
        layout.goneLeftMargin = Integer.MIN_VALUE;
        layout.goneTopMargin = Integer.MIN_VALUE;
        layout.goneRightMargin = Integer.MIN_VALUE;
        layout.goneBottomMargin = Integer.MIN_VALUE;
        layout.goneEndMargin = Integer.MIN_VALUE;
        layout.goneStartMargin = Integer.MIN_VALUE;
        layout.goneBaselineMargin = Integer.MIN_VALUE;
        layout.verticalWeight = -1.0f;
        layout.horizontalWeight = -1.0f;
        layout.horizontalChainStyle = 0;
        layout.verticalChainStyle = 0;
        layout.widthDefault = 0;
        layout.heightDefault = 0;
        layout.widthMax = 0;
        layout.heightMax = 0;
        layout.widthMin = 0;
        layout.heightMin = 0;
        // Percent sizes start at 1.0; applyTo writes them as matchConstraintPercentWidth and
        // matchConstraintPercentHeight.
        layout.widthPercent = 1.0f;
        layout.heightPercent = 1.0f;
        layout.barrierDirection = -1;
        layout.barrierMargin = 0;
        layout.helperType = -1;
        layout.constrainedWidth = false;
        layout.constrainedHeight = false;
        layout.barrierAllowsGoneWidgets = true;
        layout.wrapBehavior = 0;
        this.layout = layout;
        final MotionSet motion = new MotionSet();
        motion.rotation = 0.0f;
        motion.rotationX = 0.0f;
        motion.rotationY = 0.0f;
        // Scales start at 1.0 and pivots at NaN, while rotations and translations start at 0;
        // clone copies every motion value.
        motion.scaleX = 1.0f;
        motion.scaleY = 1.0f;
        motion.transformPivotX = Float.NaN;
        motion.transformPivotY = Float.NaN;
        motion.transformPivotTarget = -1;
        motion.translationX = 0.0f;
        motion.translationY = 0.0f;
        motion.translationZ = 0.0f;
        motion.applyElevation = false;
        motion.elevation = 0.0f;
        this.motion = motion;
        this.derivedConstraints = new HashMap();
    }

    /**
     * Writes the layout group onto layoutParams field by field, overwriting what the params held,
     * and calls validate once every value is in place. A null layoutParams fails on the first
     * assignment.
     */
    public final void applyTo(ConstraintParams layoutParams) {
        layoutParams.leftToLeft = layout.leftToLeft;
        layoutParams.leftToRight = layout.leftToRight;
        layoutParams.rightToLeft = layout.rightToLeft;
        layoutParams.rightToRight = layout.rightToRight;
        layoutParams.topToTop = layout.topToTop;
        layoutParams.topToBottom = layout.topToBottom;
        layoutParams.bottomToTop = layout.bottomToTop;
        layoutParams.bottomToBottom = layout.bottomToBottom;
        layoutParams.baselineToBaseline = layout.baselineToBaseline;
        layoutParams.baselineToTop = layout.baselineToTop;
        layoutParams.baselineToBottom = layout.baselineToBottom;
        layoutParams.startToEnd = layout.startToEnd;
        layoutParams.startToStart = layout.startToStart;
        layoutParams.endToStart = layout.endToStart;
        layoutParams.endToEnd = layout.endToEnd;
        layoutParams.leftMargin = layout.leftMargin;
        layoutParams.rightMargin = layout.rightMargin;
        layoutParams.topMargin = layout.topMargin;
        layoutParams.bottomMargin = layout.bottomMargin;
        layoutParams.goneStartMargin = layout.goneStartMargin;
        layoutParams.goneEndMargin = layout.goneEndMargin;
        layoutParams.goneTopMargin = layout.goneTopMargin;
        layoutParams.goneBottomMargin = layout.goneBottomMargin;
        layoutParams.horizontalBias = layout.horizontalBias;
        layoutParams.verticalBias = layout.verticalBias;
        layoutParams.circleConstraint = layout.circleConstraint;
        layoutParams.circleRadius = layout.circleRadius;
        layoutParams.circleAngle = layout.circleAngle;
        // The same String is handed over, or null when it was never set.
        layoutParams.dimensionRatio = layout.dimensionRatio;
        layoutParams.editorAbsoluteX = layout.editorAbsoluteX;
        layoutParams.editorAbsoluteY = layout.editorAbsoluteY;
        layoutParams.verticalWeight = layout.verticalWeight;
        layoutParams.horizontalWeight = layout.horizontalWeight;
        layoutParams.verticalChainStyle = layout.verticalChainStyle;
        layoutParams.horizontalChainStyle = layout.horizontalChainStyle;
        layoutParams.constrainedWidth = layout.constrainedWidth;
        layoutParams.constrainedHeight = layout.constrainedHeight;
        // The widthDefault, widthMax, widthMin and widthPercent family become the params'
        // matchConstraint fields, and the height family likewise.
        layoutParams.matchConstraintDefaultWidth = layout.widthDefault;
        layoutParams.matchConstraintDefaultHeight = layout.heightDefault;
        layoutParams.matchConstraintMaxWidth = layout.widthMax;
        layoutParams.matchConstraintMaxHeight = layout.heightMax;
        layoutParams.matchConstraintMinWidth = layout.widthMin;
        layoutParams.matchConstraintMinHeight = layout.heightMin;
        layoutParams.matchConstraintPercentWidth = layout.widthPercent;
        layoutParams.matchConstraintPercentHeight = layout.heightPercent;
        layoutParams.orientation = layout.orientation;
        layoutParams.guidePercent = layout.guidePercent;
        layoutParams.guideBegin = layout.guideBegin;
        layoutParams.guideEnd = layout.guideEnd;
        // width and height replace the params' own size.
        layoutParams.width = layout.width;
        layoutParams.height = layout.height;
        // A null tag leaves whatever tag the params already had rather than clearing it.
        final String constraintTag = layout.constraintTag;
        if (constraintTag != null) {
            layoutParams.constraintTag = constraintTag;
        }
        // wrapBehavior lands in wrapBehaviorInParent.
        layoutParams.wrapBehaviorInParent = layout.wrapBehavior;
        // Start and end margins go through setters rather than fields, after the other margins are
        // written.
        layoutParams.setMarginStart(this.layout.startMargin);
        layoutParams.setMarginEnd(this.layout.endMargin);
        // Last, so validate sees every value written above.
        layoutParams.validate();
    }

    /**
     * Builds a new instance with constructor defaults and copies values across, so any field not
     * listed here keeps its default in the copy. The copy shares the dimensionRatio, constraintTag
     * and referenceIdString strings with this one, and only referenceIds gets a new array. The
     * result is typed Object, so callers cast it back to ViewConstraints.
     */
    @Override
    public final Object clone() {
        final ViewConstraints set = new ViewConstraints();
        final LayoutSet layout = set.layout;
        layout.isGuideline = this.layout.isGuideline;
        layout.width = this.layout.width;
        layout.height = this.layout.height;
        layout.guideBegin = this.layout.guideBegin;
        layout.guideEnd = this.layout.guideEnd;
        layout.guidePercent = this.layout.guidePercent;
        layout.guidelineUseRtl = this.layout.guidelineUseRtl;
        layout.leftToLeft = this.layout.leftToLeft;
        layout.leftToRight = this.layout.leftToRight;
        layout.rightToLeft = this.layout.rightToLeft;
        layout.rightToRight = this.layout.rightToRight;
        layout.topToTop = this.layout.topToTop;
        layout.topToBottom = this.layout.topToBottom;
        layout.bottomToTop = this.layout.bottomToTop;
        layout.bottomToBottom = this.layout.bottomToBottom;
        layout.baselineToBaseline = this.layout.baselineToBaseline;
        layout.baselineToTop = this.layout.baselineToTop;
        layout.baselineToBottom = this.layout.baselineToBottom;
        layout.startToEnd = this.layout.startToEnd;
        layout.startToStart = this.layout.startToStart;
        layout.endToStart = this.layout.endToStart;
        layout.endToEnd = this.layout.endToEnd;
        layout.horizontalBias = this.layout.horizontalBias;
        layout.verticalBias = this.layout.verticalBias;
        layout.dimensionRatio = this.layout.dimensionRatio;
        layout.circleConstraint = this.layout.circleConstraint;
        layout.circleRadius = this.layout.circleRadius;
        layout.circleAngle = this.layout.circleAngle;
        layout.editorAbsoluteX = this.layout.editorAbsoluteX;
        layout.editorAbsoluteY = this.layout.editorAbsoluteY;
        layout.orientation = this.layout.orientation;
        layout.leftMargin = this.layout.leftMargin;
        layout.rightMargin = this.layout.rightMargin;
        layout.topMargin = this.layout.topMargin;
        layout.bottomMargin = this.layout.bottomMargin;
        layout.endMargin = this.layout.endMargin;
        layout.startMargin = this.layout.startMargin;
        layout.baselineMargin = this.layout.baselineMargin;
        layout.goneLeftMargin = this.layout.goneLeftMargin;
        layout.goneTopMargin = this.layout.goneTopMargin;
        layout.goneRightMargin = this.layout.goneRightMargin;
        layout.goneBottomMargin = this.layout.goneBottomMargin;
        layout.goneEndMargin = this.layout.goneEndMargin;
        layout.goneStartMargin = this.layout.goneStartMargin;
        layout.goneBaselineMargin = this.layout.goneBaselineMargin;
        layout.verticalWeight = this.layout.verticalWeight;
        layout.horizontalWeight = this.layout.horizontalWeight;
        layout.horizontalChainStyle = this.layout.horizontalChainStyle;
        layout.verticalChainStyle = this.layout.verticalChainStyle;
        layout.widthDefault = this.layout.widthDefault;
        layout.heightDefault = this.layout.heightDefault;
        layout.widthMax = this.layout.widthMax;
        layout.heightMax = this.layout.heightMax;
        layout.widthMin = this.layout.widthMin;
        layout.heightMin = this.layout.heightMin;
        layout.widthPercent = this.layout.widthPercent;
        layout.heightPercent = this.layout.heightPercent;
        layout.barrierDirection = this.layout.barrierDirection;
        layout.barrierMargin = this.layout.barrierMargin;
        layout.helperType = this.layout.helperType;
        layout.constraintTag = this.layout.constraintTag;
        // Reference ids are only copied when no id string is set
        if (this.layout.referenceIds == null || this.layout.referenceIdString != null) {
            layout.referenceIds = null;
        }
        else {
            layout.referenceIds = Arrays.copyOf(this.layout.referenceIds, this.layout.referenceIds.length);
        }
        layout.referenceIdString = this.layout.referenceIdString;
        layout.constrainedWidth = this.layout.constrainedWidth;
        layout.constrainedHeight = this.layout.constrainedHeight;
        layout.barrierAllowsGoneWidgets = this.layout.barrierAllowsGoneWidgets;
        layout.wrapBehavior = this.layout.wrapBehavior;
        final TransformSet transform = set.transform;
        transform.animateRelativeTo = this.transform.animateRelativeTo;
        transform.pathMotionArc = this.transform.pathMotionArc;
        transform.pathRotate = this.transform.pathRotate;
        transform.motionStagger = this.transform.motionStagger;
        set.propertySet.visibility = this.propertySet.visibility;
        final PropertySet propertySet = set.propertySet;
        propertySet.alpha = this.propertySet.alpha;
        propertySet.progress = this.propertySet.progress;
        propertySet.visibilityMode = this.propertySet.visibilityMode;
        final MotionSet motion = set.motion;
        motion.rotation = this.motion.rotation;
        motion.rotationX = this.motion.rotationX;
        motion.rotationY = this.motion.rotationY;
        motion.scaleX = this.motion.scaleX;
        motion.scaleY = this.motion.scaleY;
        motion.transformPivotX = this.motion.transformPivotX;
        motion.transformPivotY = this.motion.transformPivotY;
        motion.transformPivotTarget = this.motion.transformPivotTarget;
        motion.translationX = this.motion.translationX;
        motion.translationY = this.motion.translationY;
        motion.translationZ = this.motion.translationZ;
        motion.applyElevation = this.motion.applyElevation;
        motion.elevation = this.motion.elevation;
        set.flags = this.flags;
        return set;
    }
}
