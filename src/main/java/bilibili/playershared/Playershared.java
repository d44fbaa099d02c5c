package bilibili.playershared;

import com.google.protobuf.ExtensionRegistryLite;

public final class Playershared {
  private Playershared() {
    // 사용되지 않는 생성자
  }
  /**
   * Part of the generated protobuf API; this file registers no extensions.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
    // 외부 확장자가 없음
  }
}
