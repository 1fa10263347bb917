/*
 * Holds a child view's layout parameters together with an optional ViewBehavior, read from the
 * CoordinatorLayout_Layout styleable when inflated from XML. The XML constructor reads the
 * gravity, anchor, keyline and inset attributes. It then resolves the behavior class name to a
 * full name, finds its (Context, AttributeSet) constructor through a per-thread cache, and creates
 * an instance. After the typed array is recycled, the new behavior receives these params through
 * attachLayoutParams. The other constructors only copy size and margins, so every field declared
 * here keeps its initial value.
 */
package app.layout.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class BehaviorLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * True whenever the behavior attribute is present, even when its value is empty and behavior
     * stays null.
     */
    public boolean behaviorResolved = false;
    public ViewBehavior behavior;
    public boolean blockedX;
    public boolean blockedY;
    public boolean didChangeDirection;
    public int dodgeInsetEdges;
    public int gravity = 0;
    public int anchorId = -1;
    public View anchorView;
    public int anchorGravity = 0;
    public int keyline = -1;
    public int insetEdge = 0;
    public int insetTop;
    public int insetLeft;
    public View lastAnchorView;
    public boolean needsLayout;
    public final Rect tempRect = new Rect();
    /**
     * Each thread gets its own map from full class name to constructor, so lookups need no locking
     * and a name is resolved by reflection at most once per thread.
     */
    static final ThreadLocal constructors = new ThreadLocal();

    public BehaviorLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The indices below are positions in CoordinatorLayout_Layout. A value of -1 for the
        // anchor id or the keyline means unset.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, androidx.coordinatorlayout.R.styleable.CoordinatorLayout_Layout);
        this.gravity = obtainStyledAttributes.getInteger(0, 0);
        this.anchorId = obtainStyledAttributes.getResourceId(1, -1);
        this.anchorGravity = obtainStyledAttributes.getInteger(2, 0);
        this.keyline = obtainStyledAttributes.getInteger(6, -1);
        this.insetEdge = obtainStyledAttributes.getInt(5, 0);
        this.dodgeInsetEdges = obtainStyledAttributes.getInt(4, 0);
        boolean hasValue = obtainStyledAttributes.hasValue(3);
        this.behaviorResolved = hasValue;
        if (hasValue) {
            String string = obtainStyledAttributes.getString(3);
            ViewBehavior parsedBehavior;
            if (TextUtils.isEmpty(string)) {
                parsedBehavior = null;
            } else {
                // A leading dot means a class in the app package; a bare name is looked up in the widget package
                if (string.startsWith(".")) {
                    // For example, ".Foo" in an app whose package is a.b becomes a.b.Foo.
                    string = context.getPackageName() + string;
                } else if (string.indexOf(46) < 0) {
                    String widgetPackage = CoordinatorLayout.class.getPackage().getName();
                    if (!TextUtils.isEmpty(widgetPackage)) {
                        string = widgetPackage + "." + string;
                    }
                }
                try {
                    // Constructors are cached per thread by class name
                    ThreadLocal constructors = BehaviorLayoutParams.constructors;
                    Map map = (Map) constructors.get();
                    if (map == null) {
                        map = new HashMap<>();
                        constructors.set(map);
                    }
                    Constructor constructor = (Constructor) map.get(string);
                    if (constructor == null) {
                        // Loading with initialize set to false defers static initialization until
                        // newInstance runs. The class needs a public (Context, AttributeSet)
                        // constructor, or getConstructor fails.
                        constructor = Class.forName(string, false, context.getClassLoader())
                                .getConstructor(Context.class, AttributeSet.class);
                        constructor.setAccessible(true);
                        map.put(string, constructor);
                    }
                    parsedBehavior = (ViewBehavior) constructor.newInstance(context, attributeSet);
                } catch (Exception e) {
                    // Any failure in loading, lookup or construction, including a class that is
                    // not a ViewBehavior and so fails the cast, surfaces as a RuntimeException
                    // with the original exception as its cause.
                    throw new RuntimeException(androidx.activity.h_2.p("Could not inflate Behavior subclass ", string), e);
                }
            }
            this.behavior = parsedBehavior;
        }
        // The array is recycled before attaching, so attachLayoutParams runs with every attribute
        // field of this object already set.
        obtainStyledAttributes.recycle();
        ViewBehavior viewBehavior = this.behavior;
        if (viewBehavior != null) {
            viewBehavior.attachLayoutParams(this);
        }
    }

    public BehaviorLayoutParams() {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BehaviorLayoutParams(android.view.ViewGroup.LayoutParams layoutParams2) {
        super(layoutParams2);
    }

    public BehaviorLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }

    /**
     * Only the superclass fields are copied; behavior, anchor, gravity and the other fields here
     * take their initial values instead of those in other.
     */
    public BehaviorLayoutParams(BehaviorLayoutParams other) {
        super(other);
    }

    /**
     * Axis 0 reads blockedX, axis 1 reads blockedY, and any other value returns false.
     */
    public final boolean isBlocked(int i) {
        if (i == 0) {
            return this.blockedX;
        }
        if (i != 1) {
            return false;
        }
        return this.blockedY;
    }
}
