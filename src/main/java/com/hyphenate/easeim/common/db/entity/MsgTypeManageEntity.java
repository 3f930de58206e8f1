/*
 * Room row for a message type: a numeric key with a type name and a free extra field.
 */
package com.hyphenate.easeim.common.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A message type the chat module manages, with extra data.
 */
@Entity(tableName = "em_msg_type")
public class MsgTypeManageEntity {

    @PrimaryKey
    private int id;
    private String type;
    private String extField;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExtField() {
        return extField;
    }

    public void setExtField(String extField) {
        this.extField = extField;
    }
}
