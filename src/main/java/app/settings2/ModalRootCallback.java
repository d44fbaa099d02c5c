/*
 * Receives a dialog's modal root view and hands it to DialogHelper.layoutModal, together with the
 * list's RecyclerView, the number of items and the selected index. Both variants do the same.
 */
package app.settings2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ModalRootCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final List $items;
    public final int $selectedIndex;
    /**
     * This reference is shared with the list factory of the same showActionDialog call. Until a
     * RecyclerView is stored in it, invoke does nothing.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef $recyclerRef;
    public final int $variant;

    public ModalRootCallback(kotlin.jvm.internal.Ref.ObjectRef objectRef, List list, int i, int i2) {
        super(1);
        this.$variant = i2;
        this.$recyclerRef = objectRef;
        this.$items = list;
        this.$selectedIndex = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$variant) {
            case 1:
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "modalRoot");
                RecyclerView recyclerView = (RecyclerView) this.$recyclerRef.element;
                if (recyclerView != null) {
                    android.os.Handler handler = app.settings.dialog.DialogHelper.handler;
                    // size() is read on each call, not when the callback was built.
                    app.settings.dialog.DialogHelper.layoutModal(view, recyclerView, this.$items.size(), this.$selectedIndex);
                }
                return kotlin.Unit.INSTANCE;
            default:
                View view2 = (View) obj;
                Intrinsics.checkNotNullParameter(view2, "modalRoot");
                RecyclerView recyclerView2 = (RecyclerView) this.$recyclerRef.element;
                if (recyclerView2 != null) {
                    android.os.Handler handler2 = app.settings.dialog.DialogHelper.handler;
                    app.settings.dialog.DialogHelper.layoutModal(view2, recyclerView2, this.$items.size(), this.$selectedIndex);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
