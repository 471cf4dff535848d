package app.gohere.core.storage;

import com.google.protobuf.h0;

/**
 * Marker interface; it adds nothing beyond what h0 declares.
 */
public interface StorageSettingsOrBuilder extends h0 { }
