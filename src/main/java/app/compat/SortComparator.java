package app.compat;

import kotlin.jvm.internal.Intrinsics;
import java.util.Comparator;

/**
 * Any kind but 0 compares by selectors in sequence. The merged library body of kind 0 (a media3
 * track scorer sort) is left out: the real library runs its own.
 */
public final class SortComparator implements Comparator {

	public final int kind;
	public final Object target;

	public SortComparator(Object var1, int var2) {
		kind = var2;
		target = var1;
	}

	@Override
	public final int compare(Object obj, Object obj2) {

		int v = kind;

		if (v != 0) {
			final R3.l_2[] selectors = (R3.l_2[]) target;
			Intrinsics.checkNotNullParameter(selectors, "$selectors");

			// The first selector giving a non-zero result decides; later ones only break ties.
			for (R3.l_2 sel : selectors) {
				final int cmp = a.a_2.n((Comparable) sel.b(obj), (Comparable) sel.b(obj2));
				if (cmp != 0) return cmp;
			}
			return 0;
		}

		return 0;
	}
}
