package update.model;

import com.google.gson.annotations.SerializedName;

/**
 * Models the version info and properties of an
 * individual version
 *
 */
public class VersionInfo
{
  @SerializedName("version")
  public String versionName;

  /**
   * Stays false when the JSON has no mandatory key, since Gson leaves missing primitives at their
   * defaults.
   */
  @SerializedName("mandatory")
  public boolean mandatoryUpdate;
}
