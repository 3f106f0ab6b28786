package app.viewholder;

import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.ThumbnailImageView;

/** The views of one cell of the entry grid, kept as the cell's tag while the cell is reused. */
public class GridHolder {
    public TextViewPlus startTimeLabel;
    public ThumbnailImageView thumbnailView;
}
