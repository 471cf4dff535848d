package app.gohere.core.storage;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Marker interface; it adds nothing beyond what MessageLiteOrBuilder declares.
 */
public interface StorageSettingsOrBuilder extends MessageLiteOrBuilder { }
