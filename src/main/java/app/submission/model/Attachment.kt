// Joined to its class: a file of a form response (forms.provider.repository.FormsRepository).
package app.submission.model

typealias Attachment = com.branelor.attachments.provider.domain.Attachment
