package app.adapter;

import app.ui.base.BaseItemAdapter;

/**
 * The one-layout list adapter, by the name its photo rows use.
 */
public abstract class SimpleListAdapter extends BaseItemAdapter {
}
