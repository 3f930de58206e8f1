/*
 * Room row for one contact, keyed by username, with a converter from the chat UI's user objects.
 */
package com.hyphenate.easeim.common.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat contact kept in the user's database.
 */
@Entity(tableName = "em_users")
public class EmUserEntity {

    @PrimaryKey
    @NonNull
    private String username;

    public EmUserEntity(@NonNull String username) {
        this.username = username;
    }

    @NonNull
    public String getUsername() {
        return username;
    }

    /**
     * A null list gives an empty one. Otherwise order and duplicates are kept, so [a, a] yields
     * two entities that a REPLACE insert stores as one row.
     */
    public static List<EmUserEntity> parseList(List<EaseUser> users) {
        List<EmUserEntity> entities = new ArrayList<>();
        if (users != null) {
            for (EaseUser user : users) {
                entities.add(new EmUserEntity(user.getUsername()));
            }
        }
        return entities;
    }
}
