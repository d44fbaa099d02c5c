package bilibili.metadata.device;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of a device message, shared by the message and its builder. Each string field has
 * a UTF-8 bytes twin returning the same value; an unset string comes back as empty, never null.
 * Numeric fields read zero when unset, and there is no way to tell unset from an explicit zero.
 */
public interface DeviceOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * @return The platform.
   */
  String getPlatform();
  /**
   * @return The bytes for platform.
   */
  ByteString
      getPlatformBytes();

  /**
   * @return The device.
   */
  String getDevice();
  /**
   * @return The bytes for device.
   */
  ByteString
      getDeviceBytes();

  /**
   * @return The mobiApp.
   */
  String getMobiApp();
  /**
   * @return The bytes for mobiApp.
   */
  ByteString
      getMobiAppBytes();

  /**
   * @return The channel.
   */
  String getChannel();
  /**
   * @return The bytes for channel.
   */
  ByteString
      getChannelBytes();

  /**
   * @return The buvid.
   */
  String getBuvid();
  /**
   * @return The bytes for buvid.
   */
  ByteString
      getBuvidBytes();

  /**
   * @return The fpRemote.
   */
  String getFpRemote();
  /**
   * @return The bytes for fpRemote.
   */
  ByteString
      getFpRemoteBytes();

  /**
   * @return The fpLocal.
   */
  String getFpLocal();
  /**
   * @return The bytes for fpLocal.
   */
  ByteString
      getFpLocalBytes();

  /**
   * @return The fp.
   */
  String getFp();
  /**
   * @return The bytes for fp.
   */
  ByteString
      getFpBytes();

  /**
   * @return The osver.
   */
  String getOsver();
  /**
   * @return The bytes for osver.
   */
  ByteString
      getOsverBytes();

  /**
   * @return The versionName.
   */
  String getVersionName();
  /**
   * @return The bytes for versionName.
   */
  ByteString
      getVersionNameBytes();

  /**
   * @return The build.
   */
  int getBuild();

  /**
   * @return The fts.
   */
  long getFts();

  /**
   * @return The appId.
   */
  int getAppId();

  /**
   * @return The brand.
   */
  String getBrand();
  /**
   * @return The bytes for brand.
   */
  ByteString
      getBrandBytes();

  /**
   * @return The model.
   */
  String getModel();
  /**
   * @return The bytes for model.
   */
  ByteString
      getModelBytes();
}
