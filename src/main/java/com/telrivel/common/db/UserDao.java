package com.telrivel.common.db;

import com.telrivel.common.model.UserProfile;
import com.telrivel.common.utils.SharedPrefersUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;

/**
 * Access to the logged-in user: the UserProfile whose id is stored as the current user id.
 * Java on purpose: callers use both getCurrentUser() and currentUser.
 */
public class UserDao extends BaseDao<UserProfile> {

    private final SharedPrefersUtils prefs;

    public UserDao(BoxStore boxStore, SharedPrefersUtils prefs) {
        super(boxStore);
        this.prefs = prefs;
    }

    private Box<UserProfile> box() {
        return getBoxStore().boxFor(UserProfile.class);
    }

    /** The current user, or null when nobody is logged in or the user is not stored. */
    public UserProfile getCurrentUser() {
        long id = prefs.getCurrentUserId();
        if (id == 0L) return null;
        return box().get(id);
    }

    /** Stores the user and makes it the current user. */
    public void saveCurrentUser(UserProfile user) {
        long id = box().put(user);
        prefs.setCurrentUserId(id);
    }

    /** Removes the stored users and forgets the current user id. */
    public void clear() {
        box().removeAll();
        prefs.setCurrentUserId(0L);
    }
}
