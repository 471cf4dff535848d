/*
 * Reads the device's contacts through a ContentResolver on the injected IO dispatcher and turns
 * them into invite candidates, lists of valid phone numbers or lists of emails. refreshSuggestions
 * runs queryContacts and then queryPhoneNumbersByContact and joins the two maps on the contact ID
 * string. fetchSuggestions and dismissSuggestions each make one query and return raw strings. No
 * state is kept between calls, so every call rereads the provider.
 */
package app.gohere.core.ui.friends.suggestions

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.provider.ContactsContract
import app.gohere.core.extensions.getIntOrNull
import app.gohere.core.extensions.getStringOrNull
import app.gohere.core.ui.friends.data.UserToInvite
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.Phonenumber
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/** Backend for accessing contact suggestions from the current device's contact list */
class ContactSuggestions(
    private val ioDispatcher: CoroutineDispatcher,
    private val contentResolver: ContentResolver
) : FriendSuggestionsSource {

    /** Parses a phone number by first assuming the number is in the [region]. */
    private fun parsePhoneNumber(phoneNumberUtil: PhoneNumberUtil, number: String, region: String): Phonenumber.PhoneNumber? {
        // PhoneNumberUtil uses the region only for numbers written without a leading plus sign.
        // Any parse failure yields null, so callers skip that number instead of failing the whole
        // scan.
        return try {
            phoneNumberUtil.parse(number, region)
        } catch (e: NumberParseException) {
            null
        }
    }

    /** Fetches the contact ID, photo and name by contact ID */
    private suspend fun queryContacts(): Map<String, BasicContactInfo> {
        // A null cursor yields an empty map. Rows come sorted by DISPLAY_NAME and the map keeps
        // insertion order, so later iteration follows that name order.
        return contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER),
            null,
            null,
            ContactsContract.Contacts.DISPLAY_NAME
        )?.use { cursor ->
            val data = mutableMapOf<String, BasicContactInfo>()

            if (cursor.moveToFirst()) {
                // Visits each row once: moveToFirst lands on the first row, and every pass reads
                // the current row before advancing.
                repeat(cursor.count) {
                    // Throws if the calling coroutine was cancelled, so scanning a large contact
                    // list stops promptly.
                    coroutineContext.ensureActive()
                    // A missing value counts as 0, so such contacts are skipped like those without
                    // numbers.
                    val hasPhoneNumber = cursor.getIntOrNull(ContactsContract.Contacts.HAS_PHONE_NUMBER) ?: 0
                    if (hasPhoneNumber > 0) {
                        val contactId = cursor.getStringOrNull(ContactsContract.Contacts._ID)
                        val contactName = cursor.getStringOrNull(ContactsContract.Contacts.DISPLAY_NAME)
                        if (contactId != null && contactName != null) {
                            // For example, ID "42" gives the contact URI for 42 with the photo
                            // directory appended. A non-numeric ID leaves the photo null.
                            val photoUri = contactId.toLongOrNull()?.let { id ->
                                Uri.withAppendedPath(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id), ContactsContract.Contacts.Photo.CONTENT_DIRECTORY)
                            }
                            data[contactId] = BasicContactInfo(contactName, photoUri)
                        }
                    }
                    cursor.moveToNext()
                }
            }

            data
        } ?: emptyMap()
    }

    /** Fetches the phone numbers for each contact given the contact ID. */
    private suspend fun queryPhoneNumbersByContact(): Map<String, Set<String>> {
        return contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER),
            null,
            null,
            null
        )?.use { cursor ->
            val phonesByContact = mutableMapOf<String, Set<String>>()
            if (cursor.moveToFirst()) {
                repeat(cursor.count) {
                    coroutineContext.ensureActive()
                    val contactPhoneNumber = cursor.getStringOrNull(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER)
                    if (contactPhoneNumber != null) {
                        val contactId = cursor.getStringOrNull(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                        if (contactId != null) {
                            // Several phone rows can belong to one contact and are merged into one
                            // set. Contact "7" with rows A and B ends with {A, B}, and a repeated
                            // normalized number is stored once.
                            val previouslyAddedPhones = phonesByContact[contactId] ?: emptySet()
                            phonesByContact[contactId] = previouslyAddedPhones + contactPhoneNumber
                        }
                    }
                    cursor.moveToNext()
                }
            }
            phonesByContact
        } ?: emptyMap()
    }

    override suspend fun fetchSuggestions(region: String): List<String> {
        return withContext(ioDispatcher) {
            // Reads NORMALIZED_NUMBER from the generic Data table with no selection. A null cursor
            // leaves the result empty through the safe calls below.
            val validListHasNumber = contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                arrayOf(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER),
                null,
                null,
                null
            ).use { cursor ->
                val numbers = mutableListOf<String>()
                val phoneUtil = PhoneNumberUtil.getInstance()

                if (cursor?.moveToFirst() == true) {
                    repeat(cursor.count) {
                        val contactPhoneNumber = cursor.getStringOrNull(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER)
                        if (contactPhoneNumber != null) {
                            val parsePhoneNumber = parsePhoneNumber(phoneUtil, contactPhoneNumber, region)
                            // Keeps the original normalized string rather than the parsed object.
                            // The result is a list, so a number seen in several rows appears
                            // several times.
                            if (parsePhoneNumber != null && phoneUtil.isValidNumber(parsePhoneNumber)) {
                                numbers.add(contactPhoneNumber)
                            }
                        }
                        cursor.moveToNext()
                    }
                }

                numbers
            }

            validListHasNumber
        }
    }

    override suspend fun refreshSuggestions(): List<UserToInvite> {
        return withContext(ioDispatcher) {
            // Each query is awaited before the next one starts, so the two provider reads run in
            // sequence.
            val basicContactsDeferred = async { queryContacts() }
            val basicContacts = basicContactsDeferred.await()

            val phoneNumbersDeferred = async { queryPhoneNumbersByContact() }
            val phoneNumbers = phoneNumbersDeferred.await()

            // Return only contacts that have a phone number.
            basicContacts.mapNotNull {
                val contactId = it.key
                val basicContactInfo = it.value

                // The join drops contacts with no phone rows and phone rows whose contact is
                // missing from the first map. Output order follows the name-sorted contact map.
                phoneNumbers[contactId]?.let { contactNumbers ->
                    UserToInvite(contactId, basicContactInfo.name, contactNumbers, basicContactInfo.photoUri)
                }
            }
        }
    }

    /**
     * Returns the address of every row matched by the email MIME type filter, duplicates included,
     * or an empty list when the cursor is null.
     */
    override suspend fun dismissSuggestions(): List<String> {
        return withContext(ioDispatcher) {
            contentResolver.query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                arrayOf(ContactsContract.CommonDataKinds.Email.DATA),
                ContactsContract.CommonDataKinds.Email.MIMETYPE + " = '" + ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE + "'",
                null,
                null
            ).use { cursor ->
                val emails = mutableListOf<String>()
                if (cursor?.moveToFirst() == true) {
                    repeat(cursor.count) {
                        cursor.getStringOrNull(ContactsContract.CommonDataKinds.Email.DATA)?.let { emails.add(it) }
                        cursor.moveToNext()
                    }
                }
                emails
            }
        }
    }

    /**
     * Name and photo URI for one contact, kept until its phone numbers are joined in.
     */
    private data class BasicContactInfo(val name: String, val photoUri: Uri?)
}
