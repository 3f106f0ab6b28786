package app.recording

import com.google.gson.annotations.SerializedName

/**
 * List of labels of a given [Recording].
 */
class LabelList(@SerializedName("user_labels") var labels: List<String>)
