package app.attachments

// Out of the build: AttachmentResultCallback's kinds 3 and else (the photo picker's Uris copied to
// files), kept unchanged beside its file. They start AttachmentUriCopier and SingleUriCopier, which
// stay out: those hand the picked-images callback ImageEdit(uri, ratio, isFirst, file), a shape the
// built ImageEdit lacks (it has no ratio or isFirst), and each callback the sheet keeps takes the
// picked Uris (the images option validates and adds each, the editor's newIntent passes Uris on),
// so the copies would be made for nothing. The sheet's picker lambdas hand the Uris on.

import android.net.Uri

            3 -> {
                result as List<Uri>
                // Copies run on the scope's default dispatcher, since none is passed.
                Id.b_2.A(
                    dialog.lifecycleScope,
                    null,
                    null,
                    AttachmentUriCopier(result, dialog, null),
                    3
                )
            }
            else -> {
                result as Uri
                Id.b_2.A(
                    dialog.lifecycleScope,
                    null,
                    null,
                    SingleUriCopier(result, dialog, null),
                    3
                )
            }
