/*
 * Marker interface adding no members to protobuf's MessageLiteOrBuilder.
 */
package app.gohere.core.storage;

import com.google.protobuf.MessageLiteOrBuilder;

public interface UserInfoProtoOrBuilder extends MessageLiteOrBuilder {}
