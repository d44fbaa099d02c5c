package streamRepository;

import androidx.recyclerview.widget.GridLayoutManager;

/** Stands for androidx's GridLayoutManager.SpanSizeLookup under the name the code extends. */
public abstract class SpanSizeLookupBase extends GridLayoutManager.SpanSizeLookup {
}
