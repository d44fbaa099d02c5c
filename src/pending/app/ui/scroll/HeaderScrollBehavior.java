/*
 * Lets the user drag and fling an AppBarLayout header directly by touch inside a
 * CoordinatorLayout. g() intercepts events: on a down it decides whether a drag may start, and
 * during a drag it claims moves that pass the touch slop. r() handles the stream: moves shift the
 * header offset within its scroll range, lifting one of two pointers hands tracking to the other,
 * and an up starts an OverScroller fling. The dragging flag, active pointer, last Y and
 * VelocityTracker are shared by both methods and reset when the gesture ends; subclasses supply
 * the offset accessors.
 */
package app.ui.scroll;

import app.view.ViewRegistry;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

public abstract class HeaderScrollBehavior extends ScrollBehavior {
   /**
    * -1 means no pointer is being tracked.
    */
   public int activePointerId;
   public DeferredTabSync flingRunnable;
   public boolean isDragging;
   public int lastMotionY;
   public OverScroller scroller;
   /**
    * A negative value means the slop has not been read yet; g() then fills it from
    * ViewConfiguration.
    */
   public int touchSlop;
   /**
    * The tracker is obtained when a drag starts, fed events, and recycled and nulled when the
    * gesture ends.
    */
   public VelocityTracker velocityTracker;

   public HeaderScrollBehavior() {
   }

   public HeaderScrollBehavior(int value) {
      super(value);
   }

   public final void scrollTopTo(CoordinatorLayout parent, View child, int offset) {
      // The bounds passed span the whole int range, so this call sets no real limit on the offset.
      this.setTopAndBottomOffset(parent, child, offset, Integer.MIN_VALUE, Integer.MAX_VALUE);
   }

   public abstract int getTopOffset();

   @Override
   public final boolean g(CoordinatorLayout parent, View child, MotionEvent event) {
      if (this.touchSlop < 0) {
         this.touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
      }

      // Action 2 is ACTION_MOVE. While dragging, a move of more than touchSlop is intercepted:
      // with slop 8 and last Y 100, a new Y of 110 gives 10 > 8, so lastMotionY becomes 110 and
      // true is returned, while 105 falls through.
      if (event.getActionMasked() == 2 && this.isDragging) {
         int pointerId = this.activePointerId;
         // A pointer that is lost, having no id or being absent from this event, declines
         // interception.
         if (pointerId == -1) {
            return false;
         }

         int pointerIndex = event.findPointerIndex(pointerId);
         if (pointerIndex == -1) {
            return false;
         }

         int y = (int) event.getY(pointerIndex);
         if (Math.abs(y - this.lastMotionY) > this.touchSlop) {
            this.lastMotionY = y;
            return true;
         }
      }

      // Action 0 is ACTION_DOWN: it clears the pointer and decides afresh whether this gesture may
      // drag the header.
      if (event.getActionMasked() == 0) {
         this.activePointerId = -1;
         int x = (int) event.getX();
         int y = (int) event.getY();
         AppBarLayout.BaseBehavior behavior = (AppBarLayout.BaseBehavior) this;
         AppBarLayout appBar = (AppBarLayout) child;
         Reference scrollingChildRef = behavior.n;
         boolean canDrag;
         check: {
            // a nested scrolling child that can still scroll up blocks the drag
            if (scrollingChildRef != null) {
               View scrollingChild = (View) scrollingChildRef.get();
               if (scrollingChild == null || !scrollingChild.isShown() || scrollingChild.canScrollVertically(-1)) {
                  canDrag = false;
                  break check;
               }
            }

            // When no scrolling child blocks the drag, parent.o for the down point decides.
            if (parent.o(child, x, y)) {
               canDrag = true;
            } else {
               canDrag = false;
            }
         }

         this.isDragging = canDrag;
         if (canDrag) {
            this.lastMotionY = y;
            this.activePointerId = event.getPointerId(0);
            if (this.velocityTracker == null) {
               this.velocityTracker = VelocityTracker.obtain();
            }

            OverScroller scroller = this.scroller;
            // A fling still in progress is stopped, and the down is intercepted so the touch
            // catches the moving header.
            if (scroller != null && !scroller.isFinished()) {
               this.scroller.abortAnimation();
               return true;
            }
         }
      }

      // Events reaching here feed the tracker, so a later fling has velocity data.
      VelocityTracker tracker = this.velocityTracker;
      if (tracker != null) {
         tracker.addMovement(event);
      }

      return false;
   }

   @Override
   public final boolean r(CoordinatorLayout parent, View child, MotionEvent event) {
      boolean handled = false;
      int actionMasked = event.getActionMasked();
      int flung;
      reset: {
         if (actionMasked != 1) {
            if (actionMasked == 2) {
               int pointerIndex = event.findPointerIndex(this.activePointerId);
               if (pointerIndex == -1) {
                  return false;
               }

               // dy is positive when the finger moves up, moving the header up. For example,
               // lastMotionY 300 and y 280 give dy 20, so an offset of -10 is asked to become -30,
               // bounded by the negative down-scroll range plus top inset and by 0.
               int y = (int) event.getY(pointerIndex);
               int dy = this.lastMotionY - y;
               this.lastMotionY = y;
               AppBarLayout appBar = (AppBarLayout) child;
               int minOffset = -appBar.getDownNestedScrollRange() + appBar.getTopInset();
               this.setTopAndBottomOffset(parent, child, this.getTopOffset() - dy, minOffset, 0);
               flung = 0;
               break reset;
            }

            // Action 3 (cancel) ends the gesture without a fling; action 6 (a secondary pointer
            // lifting) switches tracking and keeps dragging.
            if (actionMasked != 3) {
               if (actionMasked == 6) {
                  int newIndex;
                  // If the lifted pointer was at index 0, tracking moves to index 1, otherwise to
                  // index 0; adding 0.5 rounds the Y value.
                  if (event.getActionIndex() == 0) {
                     newIndex = 1;
                  } else {
                     newIndex = 0;
                  }
                  this.activePointerId = event.getPointerId(newIndex);
                  this.lastMotionY = (int) (event.getY(newIndex) + 0.5F);
               }
               flung = 0;
               break reset;
            }

            flung = 0;
         } else {
            VelocityTracker tracker = this.velocityTracker;
            if (tracker != null) {
               tracker.addMovement(event);
               // Velocity is in pixels per second and is read for the active pointer.
               this.velocityTracker.computeCurrentVelocity(1000);
               float yVelocity = this.velocityTracker.getYVelocity(this.activePointerId);
               AppBarLayout appBar = (AppBarLayout) child;
               int minOffset = -appBar.getTotalScrollRange();
               // Any pending fling runnable is removed before a new one is made, so only the
               // latest stays posted.
               DeferredTabSync runnable = this.flingRunnable;
               if (runnable != null) {
                  child.removeCallbacks(runnable);
                  this.flingRunnable = null;
               }

               if (this.scroller == null) {
                  this.scroller = new OverScroller(child.getContext());
               }

               // The fling starts from the current offset, limited between -totalScrollRange
               // (fully collapsed) and 0 (fully expanded).
               this.scroller.fling(0, this.getTopAndBottomOffset(), 0, Math.round(yVelocity), 0, 0, minOffset, 0);
               // If the scroller still has motion after its first step, a runnable is posted for
               // the next animation frame; otherwise the settle calls run at once.
               if (this.scroller.computeScrollOffset()) {
                  DeferredTabSync fling = this.flingRunnable = new DeferredTabSync(this, parent, child, 0);
                  WeakHashMap views = ViewRegistry.views;
                  child.postOnAnimation(fling);
               } else {
                  ((AppBarLayout.BaseBehavior) this).C(parent, appBar);
                  if (appBar.A) {
                     appBar.g(appBar.h(AppBarLayout.BaseBehavior.z(parent)));
                  }
               }

               // flung marks an up that had a tracker, so r() returns true even though isDragging
               // is cleared below.
               flung = 1;
            } else {
               flung = 0;
            }
         }

         // This cleanup is shared by an up, with or without a tracker, and by a cancel.
         this.isDragging = false;
         this.activePointerId = -1;
         VelocityTracker tracker = this.velocityTracker;
         if (tracker != null) {
            tracker.recycle();
            this.velocityTracker = null;
         }
      }

      // After the cleanup the tracker is null, so this only feeds move, pointer-up and other
      // events.
      VelocityTracker tracker = this.velocityTracker;
      if (tracker != null) {
         tracker.addMovement(event);
      }

      // The result is true while dragging or after a fling, and false otherwise.
      return this.isDragging || flung != 0 ? true : handled;
   }

   /**
    * Both callers here ignore the int that is returned.
    */
   public abstract int setTopAndBottomOffset(CoordinatorLayout parent, View child, int offset, int minOffset, int maxOffset);
}
