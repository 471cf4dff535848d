/*
 * Stores the twelve arguments of one FriendsMoreContentKt.friendListItem call and makes that call
 * when invoked with a composer and an Integer. Unlike the map wrappers, only a single changed word
 * and a default word are carried. invoke forwards the fields in constructor order and returns the
 * result as is.
 */
package app.gohere.core.ui.friends;

import androidx.compose.runtime.n;
import androidx.compose.ui.j;

import app.gohere.core.model.Resource;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FriendRowContent implements Function2 {
    public final Function1 $onLongPress;
    public final Function1 $onRowClick;
    public final Resource $friend;
    public final boolean $isPending;
    public final Function0 $onAccept;
    public final Function0 $onAdd;
    public final Function0 $onRemove;
    public final int $$changed;
    public final int $$default;
    public final j $modifier;
    /**
     * Only the reference is kept, so any later change the caller makes to this list is seen by the
     * next invoke.
     */
    public final List $mutualFriends;
    public final boolean $isBlocked;

    public FriendRowContent(Resource friend, List mutualFriends, boolean isPending, boolean isBlocked, j modifier, Function0 onAccept, Function1 onRowClick, Function1 onLongPress, Function0 onAdd, Function0 onRemove, int changed, int defaultFlags) {
        this.$friend = friend;
        this.$mutualFriends = mutualFriends;
        this.$isPending = isPending;
        this.$isBlocked = isBlocked;
        this.$modifier = modifier;
        this.$onAccept = onAccept;
        this.$onRowClick = onRowClick;
        this.$onLongPress = onLongPress;
        this.$onAdd = onAdd;
        this.$onRemove = onRemove;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // onAccept, onAdd and onRemove share the type Function0, and onRowClick and onLongPress
        // share Function1, so a swap in this argument list would compile but route the wrong
        // action.
        Object result = FriendsMoreContentKt.friendListItem(this.$friend, this.$mutualFriends, this.$isPending, this.$isBlocked, this.$modifier, this.$onAccept, this.$onRowClick, this.$onLongPress, this.$onAdd, this.$onRemove, this.$$changed, this.$$default, (n) composer, ((Integer) changed).intValue());
        return result;
    }
}
