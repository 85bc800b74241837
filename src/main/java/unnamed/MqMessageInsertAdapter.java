/*
 * Supplies the insert statement for the message table and binds one MqMessageEntity's eight fields
 * to its placeholders. The message body and QoS go through the DAO's converters before binding.
 * Because the statement uses INSERT OR REPLACE, a row that clashes on a unique key replaces the
 * stored one instead of failing.
 */
package unnamed;

import info.mqtt.android.service.room.MqMessageDao_Impl;
import info.mqtt.android.service.room.entity.MqMessageEntity;

public final class MqMessageInsertAdapter extends RowInserter {
    public final MqMessageDao_Impl dao;

    public MqMessageInsertAdapter(MqMessageDao_Impl mqMessageDao_Impl) {
        this.dao = mqMessageDao_Impl;
    }

    @Override
    public final String sql() {
        return "INSERT OR REPLACE INTO `MqMessageEntity` (`messageId`,`clientHandle`,`topic`,`mqttMessage`,`qos`,`retained`,`duplicate`,`timestamp`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SqlStatement statement, Object item) {
        MqMessageEntity entity = (MqMessageEntity) item;
        // These calls act as null checks: a null statement or entity throws NullPointerException
        // before anything is bound.
        statement.getClass();
        entity.getClass();
        // Value comes before index here; indices 1 to 8 follow the column order in the SQL text.
        statement.bindString(entity.getMessageId(), 1);
        statement.bindString(entity.getClientHandle(), 2);
        statement.bindString(entity.getTopic(), 3);
        MqMessageDao_Impl mqMessageDao_Impl = this.dao;
        statement.bindString(mqMessageDao_Impl.__converters.fromMqttMessage(entity.getMqttMessage()), 4);
        statement.bindLong(mqMessageDao_Impl.__converters.fromQoS(entity.getQos()), 5);
        // Booleans are stored as 1 for true and 0 for false.
        statement.bindLong(entity.getRetained() ? (long) 1 : 0, 6);
        statement.bindLong(entity.getDuplicate() ? (long) 1 : 0, 7);
        statement.bindLong(entity.getTimestamp(), 8);
    }
}
