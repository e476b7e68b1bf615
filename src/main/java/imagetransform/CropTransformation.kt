package imagetransform

import com.bumptech.glide.load.resource.bitmap.CenterCrop

/** Crops the picture to fill its target, centred (Glide's CenterCrop). */
class CropTransformation : CenterCrop()
