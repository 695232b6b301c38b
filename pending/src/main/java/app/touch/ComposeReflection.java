package app.touch;

import reflection.DeskFilters;

import android.graphics.RectF;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.CombinedModifier;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.AndroidCanvas;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.LayoutNodeLayoutDelegate;
import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.semantics.SemanticsConfiguration;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Resolves Compose internals once by reflection. When initError is set, every member after the
 * failing lookup is null.
 */
public abstract class ComposeReflection {

  public static final Throwable    initError;
  public static final Class<?>     androidComposeViewClass;
  public static final Class<?>     androidCanvasClass;
  public static final Class<?>     semanticsModifierClass;
  public static final Class<?>     layoutIdElementClass;
  public static final Field        canvasInternalField;
  public static final Field        rootField;
  public static final Field        modifierField;
  public static final Field        isPlacedField;
  public static final Field        outerField;
  public static final Field        innerField;
  public static final Field        propsField;
  public static final Field        rectLeftField;
  public static final Field        rectTopField;
  public static final Field        rectRightField;
  public static final Field        rectBottomField;
  public static final Field        contentField;
  public static final Field        layoutIdField;
  public static final Method       drawMethod;
  public static final Method       getZSortedChildrenMethod;
  public static final Method       getMeasurePolicyMethod;
  public static final Method       getInnerLayoutNodeWrapperMethod;
  public static final Method       touchBoundsInRootMethod;
  public static final Method       getSemanticsConfigurationMethod;
  public static final Method       getMeasurePassDelegateMethod;

  // Lookups run in order; on the first failure the error is kept and the remaining members stay null.
  static {
    Throwable error = null;
    Class<?>  composeViewClass = null;
    Class<?>  canvasClass = null;
    Class<?>  semanticsClass = null;
    Class<?>  layoutIdClass = null;
    Field     canvasField = null;
    Field     root = null;
    Field     modifier = null;
    Field     isPlaced = null;
    Field     outer = null;
    Field     inner = null;
    Field     props = null;
    Field     rectLeft = null;
    Field     rectTop = null;
    Field     rectRight = null;
    Field     rectBottom = null;
    Field     content = null;
    Field     layoutId = null;
    Method    draw = null;
    Method    zSortedChildren = null;
    Method    measurePolicy = null;
    Method    innerWrapper = null;
    Method    touchBounds = null;
    Method    semanticsConfiguration = null;
    Method    measurePassDelegate = null;
    try {
      // Touching these members fails early when the Compose classes are missing or incompatible.
      Method reflectionMethod = DeskFilters.reflectionMethod;
      AndroidComposeView.Companion composeViewCompanion = AndroidComposeView.Companion;
      composeViewClass = AndroidComposeView.class;
      canvasClass = AndroidCanvas.class;
      LayoutNode.Companion layoutNodeCompanion = LayoutNode.Companion;
      int stable = CombinedModifier.$stable;

      // Names are tried in order. The last uses Class.forName, so missing all three throws and
      // ends the lookups.
      semanticsClass = DeskFilters.findClass("androidx.compose.ui.semantics.SemanticsModifierCore");
      if (semanticsClass == null) {
        semanticsClass = DeskFilters.findClass("androidx.compose.ui.semantics.AppendedSemanticsElement");
      }
      if (semanticsClass == null) {
        semanticsClass = Class.forName("androidx.compose.ui.semantics.AppendedSemanticsModifierNodeElement");
      }

      // Without LayoutNodeWrapper, touchBoundsInRoot is looked up on NodeCoordinator instead.
      Class<?> layoutNodeWrapperClass = DeskFilters.findClass("androidx.compose.ui.node.LayoutNodeWrapper");
      if (layoutNodeWrapperClass == null) {
        layoutNodeWrapperClass = NodeCoordinator.class;
        NodeCoordinator.Companion coordinatorCompanion = NodeCoordinator.Companion;
      }
      Rect.Companion rectCompanion = Rect.Companion;

      layoutIdClass = DeskFilters.findClass("androidx.compose.ui.layout.LayoutId");
      if (layoutIdClass == null) {
        layoutIdClass = DeskFilters.findClass("androidx.compose.ui.layout.LayoutIdModifierElement");
      }
      if (layoutIdClass == null) {
        layoutIdClass = Class.forName("androidx.compose.ui.layout.LayoutIdElement");
      }

      root = DeskFilters.findField(AndroidComposeView.class, "root");
      canvasField = DeskFilters.findField(AndroidCanvas.class, "internalCanvas");
      canvasField.setAccessible(true);
      modifier = DeskFilters.findField(LayoutNode.class, "modifier");

      try {
        isPlaced = DeskFilters.findField(LayoutNode.class, "isPlaced");
      } catch (NoSuchFieldException | ClassNotFoundException e) {
        // Falls back to the measure pass delegate below.
      }
      // measurePassDelegate is set only on this path; callers test it for null to decide whether
      // isPlaced is read from the node or its delegate.
      if (isPlaced == null) {
        measurePassDelegate = DeskFilters.findMethod(LayoutNode.class, "getMeasurePassDelegate$ui_release");
        isPlaced = DeskFilters.findField(LayoutNodeLayoutDelegate.MeasurePassDelegate.class, "isPlaced");
      }
      // setPlaced writes this field reflectively, whichever class it came from.
      isPlaced.setAccessible(true);

      outer = DeskFilters.findField(CombinedModifier.class, "outer");
      inner = DeskFilters.findField(CombinedModifier.class, "inner");
      props = DeskFilters.lookupField(SemanticsConfiguration.class, "props");
      rectTop = DeskFilters.findField(Rect.class, "top");
      rectLeft = DeskFilters.findField(Rect.class, "left");
      rectBottom = DeskFilters.findField(Rect.class, "bottom");
      rectRight = DeskFilters.findField(Rect.class, "right");
      content = DeskFilters.findField(MutableVector.class, "content");
      layoutId = DeskFilters.findField(layoutIdClass, "layoutId");

      draw = DeskFilters.findMethod(LayoutNode.class, "draw$ui_release", Canvas.class);
      zSortedChildren = DeskFilters.findMethod(LayoutNode.class, "getZSortedChildren");
      measurePolicy = DeskFilters.findMethod(LayoutNode.class, "getMeasurePolicy");
      semanticsConfiguration = DeskFilters.findMethod(semanticsClass, "getSemanticsConfiguration");

      Method wrapperMethod;
      // A missing wrapper getter is not an error here; getInnerCoordinator$ui_release is tried
      // next.
      try {
        wrapperMethod = LayoutNode.class.getDeclaredMethod("getInnerLayoutNodeWrapper$ui_release");
        wrapperMethod.setAccessible(true);
      } catch (NoSuchMethodException | SecurityException | NullPointerException e) {
        wrapperMethod = null;
      }
      innerWrapper = wrapperMethod;
      if (innerWrapper == null) {
        innerWrapper = DeskFilters.findMethod(LayoutNode.class, "getInnerCoordinator$ui_release");
      }
      touchBounds = DeskFilters.findMethod(layoutNodeWrapperClass, "touchBoundsInRoot");
    } catch (Throwable th) {
      error = th;
    }

    // Assigned after the try so each final field gets exactly one value, null for lookups that
    // never ran.
    initError = error;
    androidComposeViewClass = composeViewClass;
    androidCanvasClass = canvasClass;
    semanticsModifierClass = semanticsClass;
    layoutIdElementClass = layoutIdClass;
    canvasInternalField = canvasField;
    rootField = root;
    modifierField = modifier;
    isPlacedField = isPlaced;
    outerField = outer;
    innerField = inner;
    propsField = props;
    rectLeftField = rectLeft;
    rectTopField = rectTop;
    rectRightField = rectRight;
    rectBottomField = rectBottom;
    contentField = content;
    layoutIdField = layoutId;
    drawMethod = draw;
    getZSortedChildrenMethod = zSortedChildren;
    getMeasurePolicyMethod = measurePolicy;
    getInnerLayoutNodeWrapperMethod = innerWrapper;
    touchBoundsInRootMethod = touchBounds;
    getSemanticsConfigurationMethod = semanticsConfiguration;
    getMeasurePassDelegateMethod = measurePassDelegate;
  }

  /** Writes the isPlaced flag, either on the node itself or on its measure pass delegate. */
  public static void setPlaced(Object findHit, boolean value) throws IllegalAccessException, InvocationTargetException {
    if (getMeasurePassDelegateMethod == null) {
      isPlacedField.set(findHit, value);
    } else {
      isPlacedField.set(getMeasurePassDelegateMethod.invoke(findHit), value);
    }
  }

  /**
   * Returns bounds in root coordinates. With no rect or a null side it returns an empty RectF,
   * which contains no point, so hit tests skip the node.
   */
  public static RectF getTouchBounds(final Object child) throws IllegalAccessException, InvocationTargetException {
    Object wrapper = getInnerLayoutNodeWrapperMethod.invoke(child);
    Object rect    = touchBoundsInRootMethod.invoke(wrapper);

    if (rect != null) {
      Float left   = (Float) rectLeftField.get(rect);
      Float top    = (Float) rectTopField.get(rect);
      Float right  = (Float) rectRightField.get(rect);
      Float bottom = (Float) rectBottomField.get(rect);
      if (left != null && top != null && right != null && bottom != null) {
        return new RectF(left, top, right, bottom);
      }
    }
    return new RectF();
  }

  /**
   * Returns null for a null node. The policy name plus every modifier in the chain fill one
   * NodeInfo.
   */
  public static NodeInfo describeNode(final Object fetchedItem, ArrayList<?> tags, ArrayList<?> disabledTags)
      throws IllegalAccessException, InvocationTargetException {
    if (fetchedItem == null) {
      return null;
    }

    Object measurePolicy = getMeasurePolicyMethod.invoke(fetchedItem);

    String policy;
    if (measurePolicy == null) {
      policy = "Unknown";
    } else {
      Class<?> policyClass = measurePolicy.getClass();
      String simpleName = policyClass.getSimpleName();
      // Anonymous classes have no simple name; use the part of the binary name before the first '$'.
      if (simpleName.isEmpty()) {
        String name = policyClass.getName();
        int lastDot = name.lastIndexOf('.');
        int firstDollar = name.indexOf('$');
        // Example: "a.b.RowKt$rowMeasurePolicy$1" gives "RowKt". With no '$', firstDollar is -1
        // and the name stays empty.
        if (lastDot < firstDollar) {
          simpleName = name.substring(lastDot + 1, firstDollar);
        }
      }
      // A trailing "Kt" is dropped, e.g. "RowKt" becomes "Row".
      policy = simpleName.endsWith("Kt") ? simpleName.substring(0, simpleName.length() - 2) : simpleName;
    }

    NodeInfo info = new NodeInfo(policy);
    Object item = modifierField.get(fetchedItem);

    // Walks the CombinedModifier chain until a link is not a CombinedModifier.
    while (item != null) {
      try {
        // The link is collected before innerField is read. When the last link is not a
        // CombinedModifier, the read throws and ends the loop, but that link has already been
        // collected.
        collectInfo(info, item, tags, disabledTags);
        collectInfo(info, innerField.get(item), tags, disabledTags);
        item = outerField.get(item);
      } catch (Throwable e) {
        break;
      }
    }

    return info;
  }

  /**
   * A match in tags masks the node, clears its text and stops. A match in disabledTags sets
   * unmasked only while not masked. Once masked, text is never set again.
   */
  public static void collectInfo(NodeInfo info, Object item, ArrayList<?> tags, ArrayList<?> disabledTags)
      throws IllegalAccessException, InvocationTargetException {
    Map<?, ?> props;
    Class<?>  aClass = item.getClass();
    if (aClass.equals(semanticsModifierClass)) {
      Object config = getSemanticsConfigurationMethod.invoke(item);
      Object map    = propsField.get(config);
      // Only a HashMap is read; any other map type leaves props null and this modifier adds
      // nothing.
      props = map instanceof HashMap<?, ?> ? (HashMap<?, ?>) map : null;
    } else {
      props = null;
    }
    if (props != null) {
      for (Map.Entry<?, ?> prop : props.entrySet()) {
        // Keys match by the suffix of their string form, so any key ending in "TestTag" or "Text"
        // counts.
        if (prop.getKey().toString().endsWith("TestTag")) {
          Object prop0 = prop.getValue();
          info.testTag = prop0.toString();
          for (Object tag : tags) {
            if (tag.equals(prop0)) {
              info.masked = true;
              info.unmasked = false;
              info.text = "";
              // Returning skips the remaining props of this modifier.
              return;
            }
          }
          for (Object tag : disabledTags) {
            if (tag.equals(prop0)) {
              if (!info.masked) {
                info.unmasked = true;
              }
              return;
            }
          }
        } else if (prop.getKey().toString().endsWith("Text")) {
          collectText(info, prop.getValue());
        }
      }
    } else if (aClass.equals(layoutIdElementClass)) {
      Object prop0 = layoutIdField.get(item);
      if (prop0 != null) {
        info.layoutId = prop0.toString();
        for (Object tag : tags) {
          if (tag.equals(prop0)) {
            info.masked = true;
            info.unmasked = false;
            info.text = "";
            return;
          }
        }
        for (Object tag : disabledTags) {
          if (tag.equals(prop0)) {
            if (!info.masked) {
              info.unmasked = true;
            }
            return;
          }
        }
      }
    } else {
      Field field = null;
      try {
        // Other modifier classes contribute their "text" field when they have one; lookup failures
        // are ignored.
        field = DeskFilters.lookupField(aClass, "text");
      } catch (Throwable t) {
        // The modifier has no text field.
      }
      if (field != null) {
        collectText(info, field.get(item));
      }
    }
  }

  /**
   * Takes the first element of a non-empty collection, a String, or an AnnotatedString's string
   * form. Each call replaces earlier text unless masked.
   */
  public static void collectText(NodeInfo info, Object object) {
    if (object == null) {
      return;
    }
    if (object instanceof Collection<?>) {
      Collection<?> obj = (Collection<?>) object;
      if (!obj.isEmpty()) {
        String prop0 = obj.iterator().next().toString();
        if (!info.masked) {
          info.text = prop0;
        }
      }
    } else if (object instanceof String) {
      String prop0 = (String) object;
      if (!info.masked) {
        info.text = prop0;
      }
    } else if (object.getClass().getSimpleName().equals("AnnotatedString")) {
      String b4 = object.toString();
      if (!info.masked) {
        info.text = b4;
      }
    }
  }
}
