/*
 * Connects layout resource ids and root-view tag strings to the binding classes for this module's
 * seven layouts. getDataBinder first turns a layout id into a local index through layoutIds. It
 * then compares the root view's tag with the expected tag strings and builds the matching binding
 * implementation, so the id and the tag must agree. getLayoutId goes the other way, from a tag
 * string to a layout resource, through InnerLayoutIdLookup. convertBrIdToString turns numeric
 * variable ids into names through InnerBrLookup, and collectDependencies adds the base adapters
 * mapper so its bindings are consulted too.
 */
package com.gartador.lark;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinderMapper 的实现
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * Gives each known layout resource a local index from 1 to 7 for the switch in getDataBinder;
   * SparseIntArray.get returns 0 for an absent key, so index 0 is left unused and "greater than 0"
   * means "one of ours".
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(7);

  static {
    layoutIds.put(com.garvovel.lark.R.layout.activity_favorite_content, 1);
    layoutIds.put(com.garvovel.lark.R.layout.activity_login, 2);
    layoutIds.put(com.garvovel.lark.R.layout.activity_notebook_select, 3);
    layoutIds.put(com.garvovel.lark.R.layout.activity_setting, 4);
    layoutIds.put(com.garvovel.lark.R.layout.dialog_prompt, 5);
    layoutIds.put(com.garvovel.lark.R.layout.fragment_mine, 6);
    layoutIds.put(com.garvovel.lark.R.layout.fragment_note_article, 7);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not registered above, such as a layout from another module, yields 0, skips the whole
    // block and ends in the null return, so another mapper can answer for it.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root carries no tag cannot be matched to a variant, so this throws
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Tags have the form folder, slash, file name, then "_0"; a known layout with any other
          // tag falls through to the IllegalArgumentException instead of returning null.
          if ("layout/activity_favorite_content_0".equals(tag)) {
            return new com.gartador.lark.databinding.ActivityFavoriteContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favorite_content is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_login_0".equals(tag)) {
            return new com.gartador.lark.databinding.ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_notebook_select_0".equals(tag)) {
            return new com.gartador.lark.databinding.ActivityNotebookSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notebook_select is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new com.gartador.lark.databinding.ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  5: {
          // dialog_prompt is the only layout with two tags: a root tagged from the layout-v28
          // folder gets DialogPromptBindingV28Impl, and one tagged from the plain layout folder
          // gets DialogPromptBindingImpl.
          if ("layout-v28/dialog_prompt_0".equals(tag)) {
            return new com.gartador.lark.databinding.DialogPromptBindingV28Impl(component, view);
          }
          if ("layout/dialog_prompt_0".equals(tag)) {
            return new com.gartador.lark.databinding.DialogPromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_prompt is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new com.gartador.lark.databinding.FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_note_article_0".equals(tag)) {
            return new com.gartador.lark.databinding.FragmentNoteArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_note_article is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unregistered layout ids, because each case in the switch either returns a
    // binding or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Two tags resolve to one id here: both "layout-v28/dialog_prompt_0" and
    // "layout/dialog_prompt_0" map to R.layout.dialog_prompt.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // Handles layouts with several root views; a null or empty array gives null at once.
    if(view == null || view.length == 0) {
      return null;
    }
    // For a known layout, only the first view's tag is checked, and a missing tag throws;
    // otherwise every path through this method returns null.
    if(layoutIds.get(layoutId) > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 and 1 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 1 ("inputHint") is the variable id that DialogPromptBindingImpl.setVariable checks for.
      sKeys.put(0, "_all");
      sKeys.put(1, "inputHint");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Holds eight tags for seven layouts, because dialog_prompt is listed under two folders.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_favorite_content_0", com.garvovel.lark.R.layout.activity_favorite_content);
      sKeys.put("layout/activity_login_0", com.garvovel.lark.R.layout.activity_login);
      sKeys.put("layout/activity_notebook_select_0", com.garvovel.lark.R.layout.activity_notebook_select);
      sKeys.put("layout/activity_setting_0", com.garvovel.lark.R.layout.activity_setting);
      sKeys.put("layout-v28/dialog_prompt_0", com.garvovel.lark.R.layout.dialog_prompt);
      sKeys.put("layout/dialog_prompt_0", com.garvovel.lark.R.layout.dialog_prompt);
      sKeys.put("layout/fragment_mine_0", com.garvovel.lark.R.layout.fragment_mine);
      sKeys.put("layout/fragment_note_article_0", com.garvovel.lark.R.layout.fragment_note_article);
    }
  }
}
