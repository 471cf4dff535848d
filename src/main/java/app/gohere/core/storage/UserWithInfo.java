package app.gohere.core.storage;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Check hasUserInfo before using getUserInfo, since whether userInfo is set is reported separately
 * from its value.
 */
public interface UserWithInfo extends
                              MessageLiteOrBuilder {
  /**
   * @return Whether the userInfo field is set.
   */
  boolean hasUserInfo();
  /**
   * @return The userInfo.
   */
  UserInfoProto getUserInfo();
}
