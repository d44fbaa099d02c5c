/*
 * Provides a static extension-registration hook for the device messages; the class cannot be
 * instantiated.
 */
package bilibili.metadata.device;

import com.google.protobuf.ExtensionRegistryLite;

public final class DeviceOuterClass {
  private DeviceOuterClass() {}
  /**
   * Leaves the given registry unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
