package update.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import remote.ListMeta;

/**
 * Models a top-level manifest property map/dictionary.
 *
 */
public class UpdateManifest
{
  /**
   * Metadata returned with the objects.
   */
  @SerializedName("meta") public ListMeta metadata;

  /**
   * List of individual versions.
   */
  @SerializedName("objects") public List<VersionInfo> objectList;
}
