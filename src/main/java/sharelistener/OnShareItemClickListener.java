package sharelistener;

import sharemodel.ShareItem;

// Told when a share target is picked.
public interface OnShareItemClickListener {
    void onShareItemClick(ShareItem item);
}
