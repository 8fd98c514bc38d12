/*
 * Reads the layout-tag map from the generated mapper's InnerLayoutIdLookup by reflection.
 * inflateAll keeps the entries of one resource folder, inflates each through DataBindingUtil and
 * passes the binding to checkBinding, collecting every failure into one assertion. checkBinding
 * inspects the Impl's static sViewsWithIds table and the public fields of its superclass, using
 * isInTree to walk parents up to the root. Robolectric's qualifiers in @Config pick the active
 * folder for each test. A separate test inflates plain layouts and looks up listed ids in them.
 */
package com.sybenex.android.buff.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Inflates every data-binding layout through DataBindingUtil, that is through the app's mapper and
 * the binding classes, in the default, large and xlarge configurations: the mapper must pick the
 * Impl of the layout variant, and every view the Impl maps by id or by tag must be found.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

  @Test
  public void defaultLayoutsBind() throws Exception {
    // Requiring more than 100 layouts makes an empty or shrunken tag map fail rather than pass
    // with nothing checked.
    assertTrue(inflateAll("layout/", "Impl") > 100);
  }

  @Test
  @Config(qualifiers = "large")
  public void largeLayoutsBind() throws Exception {
    // Under the large qualifier, each entry under layout-large/ must come back as a class ending
    // in BindingLargeImpl.
    assertTrue(inflateAll("layout-large/", "LargeImpl") > 0);
  }

  @Test
  @Config(qualifiers = "xlarge")
  public void xlargeLayoutsBind() throws Exception {
    assertTrue(inflateAll("layout-xlarge/", "XlargeImpl") > 0);
  }

  /** The plain layouts the code inflates itself hold the views it looks up by id. */
  @Test
  public void plainLayoutsHoldTheViewsTheCodeFinds() {
    LayoutInflater inflater = LayoutInflater.from(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    // In each row, the first element is a layout and the rest are ids that must resolve in its
    // inflated tree; one-element rows only check that the layout inflates.
    int[][] layoutAndIds = {
        {R.layout.custom_popup, R.id.custom_popup_title, R.id.custom_popup_btn},
        {R.layout.layout_dialog_epub_guide, R.id.dialog_epup_guide_imageview, R.id.dialog_epup_guide_submit_button},
        {R.layout.layout_epub_container, R.id.epub_left_container, R.id.epub_right_container,
            R.id.epub_left_empty_container, R.id.epub_right_empty_container},
        {R.layout.layout_viewer_horizontal_tablet_youtube_player, R.id.viewer_horizontal_tablet_youtube_player_view},
        {R.layout.layout_lottie_loading},
        {R.layout.layout_viewer_empty_page},
        // the platform SDK's dialogs, which it finds by name
        {R.layout.ncmop_view_alert_dialog, R.id.dialog_title, R.id.dialog_message, R.id.btn_close, R.id.btn_cancel,
            R.id.btn_confirm},
        {R.layout.ncmop_view_integrated_login_select, R.id.ncmop_login_background, R.id.ncmop_login_btn_close,
            R.id.ncmop_login_recent_login_layout, R.id.ncmop_login_recent_login_btn, R.id.ncmop_login_country_layout,
            R.id.img_country, R.id.txt_country, R.id.img_right, R.id.ncmop_login_left_login_list_view,
            R.id.ncmop_login_right_layout, R.id.ncmop_login_3rd_party_layout},
        {R.layout.ncmop_view_third_party_login_item_oval, R.id.ncmop_login_item_oval_view},
    };
    for (int[] layout : layoutAndIds) {
      View root = inflater.inflate(layout[0], null, false);
      for (int i = 1; i < layout.length; i++) {
        // The entry name of the id is the assertion message, so a failure names the missing view.
        assertNotNull(root.getResources().getResourceEntryName(layout[i]), root.findViewById(layout[i]));
      }
    }
  }

  /** Inflates the layouts whose root tag starts with prefix; returns how many. */
  private int inflateAll(String prefix, String implSuffix) throws Exception {
    LayoutInflater inflater = LayoutInflater.from(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    List<String> failures = new ArrayList<>();
    int count = 0;
    for (Map.Entry<String, Integer> e : layoutTags().entrySet()) {
      // The slash right after the folder name keeps the folders apart: "layout-large/x" does not
      // start with "layout/", so the default run skips it.
      if (!e.getKey().startsWith(prefix)) {
        continue;
      }
      count++;
      // Throwable is caught, AssertionError included, so every layout is tried and all failures
      // are reported together.
      try {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, e.getValue(), null, false);
        assertNotNull(e.getKey(), binding);
        checkBinding(e.getKey(), implSuffix, binding);
      } catch (Throwable t) {
        Throwable cause = t;
        // Walks to the innermost cause so that the report shows the deepest exception rather than
        // its wrappers.
        while (cause.getCause() != null) {
          cause = cause.getCause();
        }
        failures.add(e.getKey() + ": " + cause);
      }
    }
    // The joined failure lines are the message, one per layout, so the assertion shows all of them
    // at once.
    assertEquals(String.join("\n", failures), 0, failures.size());
    return count;
  }

  private static void checkBinding(String tag, String implSuffix, ViewDataBinding binding) throws Exception {
    Class<?> impl = binding.getClass();
    // For the default run the suffix is "BindingImpl", which "FooBindingLargeImpl" does not end
    // with, so a wrong variant is rejected.
    assertTrue(tag + " -> " + impl.getSimpleName(), impl.getSimpleName().endsWith("Binding" + implSuffix));
    View root = binding.getRoot();
    // the mapper's tag is consumed once the views are bound
    assertNull(tag, root.getTag());
    // The root must be registered so that looking it up returns this same binding.
    assertEquals(binding, DataBindingUtil.getBinding(root));
    // every view the Impl maps by id is in the tree
    Field ids = impl.getDeclaredField("sViewsWithIds");
    ids.setAccessible(true);
    // The field is static, hence get(null); it can be null when the layout maps no ids, which the
    // loop condition handles.
    SparseIntArray viewsWithIds = (SparseIntArray) ids.get(null);
    for (int i = 0; viewsWithIds != null && i < viewsWithIds.size(); i++) {
      assertNotNull(tag + " id " + root.getResources().getResourceEntryName(viewsWithIds.keyAt(i)),
          root.findViewById(viewsWithIds.keyAt(i)));
    }
    // each view field the Impl set belongs to this layout's tree
    for (Field f : impl.getSuperclass().getDeclaredFields()) {
      if (!Modifier.isPublic(f.getModifiers())) {
        continue;
      }
      // A null field matches neither branch and is skipped; included layouts are checked through
      // their binding's root.
      Object value = f.get(binding);
      if (value instanceof View) {
        assertTrue(tag + " " + f.getName(), isInTree((View) value, root));
      } else if (value instanceof ViewDataBinding) {
        assertTrue(tag + " " + f.getName(), isInTree(((ViewDataBinding) value).getRoot(), root));
      }
    }
  }

  private static boolean isInTree(View view, View root) {
    // Climbs from the view through its parents until it reaches root; a null view skips the loop
    // and gives false.
    for (Object v = view; v != null; v = ((View) v).getParent()) {
      if (v == root) {
        return true;
      }
      // A parent that is not a View, or no parent at all, ends the walk without having met root.
      if (!(((View) v).getParent() instanceof View)) {
        return false;
      }
    }
    return false;
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Integer> layoutTags() throws Exception {
    // The nested class is addressed by its binary name with '$'; sKeys maps each layout tag to its
    // layout id.
    Class<?> lookup = Class.forName("com.sybenex.android.buff.DataBinderMapperImpl$InnerLayoutIdLookup");
    Field keys = lookup.getDeclaredField("sKeys");
    keys.setAccessible(true);
    return (Map<String, Integer>) keys.get(null);
  }
}
