/*
 * Shows one book in a dialog and lets the user reserve a copy of it at a library location.
 * onCreate takes the web API, the saved user key and the Book from the "arg_book" argument.
 * onCreateView binds the views and registers with the default EventBus. onViewCreated fills title,
 * author and publisher, lists location copies through ReserveAdapter and requests the description.
 * The description comes back through DescriptionCallback as a DescriptionLoadedEvent, and a
 * ReserveEvent starts the reservation request, so both reach this fragment only between
 * registration in onCreateView and unregistration in onDestroyView.
 */
package app.library;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ApiPayload;
import app.base.ApiResponse;
import app.base.WebApiManager;

import com.selmetec.dls.features.WebApi;
import com.selmetec.iss.R;

import events.BookReservedEvent;
import events.DescriptionLoadedEvent;
import events.ReserveEvent;

import library.Book;
import library.Institution;
import library.InstitutionList;
import library.LocationCopies;
import library.LocationList;
import library.Literature;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Details about book
 */

public final class BookDetailFragment extends DialogFragment {

    public static final BookDetailFragment Companion = null;
    public static final String TAG = BookDetailFragment.class.getSimpleName();
    /**
     * The view fields stay null until onCreateView binds them, and the event handlers and
     * onViewCreated read them, so nothing may touch them before that binding.
     */
    public TextView titleView;
    public TextView authorView;
    public TextView publisherView;
    public TextView descriptionView;
    public RecyclerView recyclerView;
    /**
     * webApi, userPk and book are set in onCreate, which runs before onCreateView, so all three
     * are present by the time views are bound and events can arrive.
     */
    public WebApi webApi;
    public String userPk;
    public Book book;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, so the dialog has no title bar; the theme
        // passed is the fragment's current one.
        setStyle(1, getTheme());
        WebApi webApiInstance = WebApiManager.getInstance(getContext()).getWebApi();
        Intrinsics.checkNotNullExpressionValue(webApiInstance, "get(context).webApi");
        this.webApi = webApiInstance;
        // The saved key is sent with each request this fragment makes, as the third argument of
        // both bookDescription and reserveBook.
        String pk = WebApiManager.getInstance(getContext()).getSavedKey();
        Intrinsics.checkNotNullExpressionValue(pk, "get(context).pk()");
        this.userPk = pk;
        // The fragment must be created with an arguments bundle holding a Parcelable Book under
        // "arg_book"; a missing bundle or entry throws here, before any view exists.
        Bundle bundle2 = getArguments();
        Intrinsics.checkNotNull(bundle2);
        Parcelable parcelable = bundle2.getParcelable("arg_book");
        Intrinsics.checkNotNull(parcelable);
        this.book = (Book) parcelable;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // machinery attaches the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.dialog_reserve_book, viewGroup, false);
        View findViewById = inflate.findViewById(R.id.library_reserve_book_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.library_reserve_book_title)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = inflate.findViewById(R.id.library_reserve_book_author);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.l\u2026rary_reserve_book_author)");
        this.authorView = (TextView) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.library_reserve_book_publisher);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.l\u2026y_reserve_book_publisher)");
        this.publisherView = (TextView) findViewById3;
        View findViewById4 = inflate.findViewById(R.id.library_reserve_book_description);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.l\u2026reserve_book_description)");
        this.descriptionView = (TextView) findViewById4;
        View findViewById5 = inflate.findViewById(R.id.recycler_view);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.recycler_view)");
        this.recyclerView = (RecyclerView) findViewById5;
        // Registration comes last, after every view field is bound, so a handler such as
        // onDescriptionLoaded never finds a null view. greenrobot EventBus throws if the same
        // subscriber registers twice, so this must stay paired with the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each field is read into a local and null-checked. A null one throws
        // UninitializedPropertyAccessException with the name in its else branch, such as "title"
        // for titleView or "pk" for userPk.
        TextView textView = this.titleView;
        if (textView != null) {
            Book book2 = this.book;
            if (book2 != null) {
                textView.setText(book2.getName());
                TextView textView2 = this.authorView;
                if (textView2 != null) {
                    Book book3 = this.book;
                    if (book3 != null) {
                        textView2.setText(book3.getAuthor());
                        TextView textView3 = this.publisherView;
                        if (textView3 != null) {
                            Book book4 = this.book;
                            if (book4 != null) {
                                textView3.setText(book4.getPublisher());
                                RecyclerView recyclerView2 = this.recyclerView;
                                if (recyclerView2 != null) {
                                    Context context = getContext();
                                    // A LinearLayoutManager lays rows out vertically by default,
                                    // and one must be set before the adapter below can show
                                    // anything.
                                    recyclerView2.setLayoutManager(new LinearLayoutManager(context));
                                    RecyclerView recyclerView3 = this.recyclerView;
                                    if (recyclerView3 != null) {
                                        Book book5 = this.book;
                                        if (book5 != null) {
                                            // Only the first institution's locations are listed.
                                            // Any null in this chain throws, and an empty
                                            // institution list leaves the list of copies empty.
                                            Literature institution = book5.getInstitution();
                                            Intrinsics.checkNotNull(institution);
                                            InstitutionList institutions = institution.getInstitutions();
                                            Intrinsics.checkNotNull(institutions);
                                            List<Institution> institutions2 = institutions.getInstitutions();
                                            Intrinsics.checkNotNull(institutions2);
                                            List<LocationCopies> locations2;
                                            if (institutions2.isEmpty()) {
                                                locations2 = new ArrayList<>();
                                            } else {
                                                LocationList locations = ((Institution) institutions2.get(0)).getLocations();
                                                Intrinsics.checkNotNull(locations);
                                                locations2 = locations.getLocations();
                                                Intrinsics.checkNotNull(locations2);
                                            }
                                            // ReserveAdapter keeps this list as given, so its rows
                                            // are exactly the first institution's location copies,
                                            // in that list's order.
                                            recyclerView3.setAdapter(new ReserveAdapter(locations2));
                                            WebApi webApi2 = this.webApi;
                                            if (webApi2 != null) {
                                                String str = this.userPk;
                                                if (str != null) {
                                                    Book book6 = this.book;
                                                    if (book6 != null) {
                                                        // The request runs asynchronously and its result
                                                        // does not return here. DescriptionCallback posts it
                                                        // as a DescriptionLoadedEvent, and
                                                        // onDescriptionLoaded writes it to descriptionView,
                                                        // but only while this fragment is still registered.
                                                        webApi2.bookDescription("BibliotekaServis.getDescriptionForBookId", "", str, 1, book6.getId()).enqueue(new DescriptionCallback());
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("book");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("pk");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("webApi");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("book");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("book");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("publisher");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("book");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("author");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("book");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }
    }

    /**
     * Replaces the description text with the string posted by DescriptionCallback; an event posted
     * after onDestroyView is not delivered here because the fragment has already unregistered.
     */
    @Subscribe
    public final void onDescriptionLoaded(DescriptionLoadedEvent descriptionLoadedEvent) {
        Intrinsics.checkNotNullParameter(descriptionLoadedEvent, "event");
        TextView textView = this.descriptionView;
        if (textView != null) {
            textView.setText(descriptionLoadedEvent.description);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("description");
            throw null;
        }
    }

    /**
     * Sends a reservation for this fragment's book uid at the location uid of the copies carried
     * by the event. The outcome is shown only as a short toast.
     */
    @Subscribe
    public final void reserveBook(ReserveEvent reserveEvent) {
        Intrinsics.checkNotNullParameter(reserveEvent, "event");
        WebApi webApi2 = this.webApi;
        if (webApi2 != null) {
            String str = this.userPk;
            if (str != null) {
                Book book2 = this.book;
                if (book2 != null) {
                    webApi2.reserveBook("BibliotekaServis.rezervisi", "", str, 1, book2.getUid(), reserveEvent.copies.getLocationUid()).enqueue(new Callback<ApiResponse<String>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<String>> call, Throwable th) {
                            Intrinsics.checkNotNullParameter(call, "call");
                            Intrinsics.checkNotNullParameter(th, "t");
                            Context failureContext = BookDetailFragment.this.getContext();
                            if (failureContext == null) {
                                return;
                            }
                            Toast.makeText(failureContext, R.string.error_message_internet_connection, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                            Intrinsics.checkNotNullParameter(call, "call");
                            Intrinsics.checkNotNullParameter(response, "response");
                            // A detached fragment has no context for a toast, so the response is
                            // dropped.
                            if (BookDetailFragment.this.getContext() == null) {
                                return;
                            }
                            // A non-2xx status shows the code and HTTP message; for example, code
                            // 404 with message Not Found becomes the toast "404 Not Found".
                            if (!response.isSuccessful()) {
                                Toast.makeText(BookDetailFragment.this.getContext(), response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // A successful response must carry a body; a null one throws here.
                            Object body = response.body();
                            Intrinsics.checkNotNull(body);
                            ApiPayload apiPayload = ((ApiResponse) body).result;

                            Context context;
                            CharSequence str;

                            // The payload's error flag picks the text: when set, the server
                            // message is shown, otherwise the data string is.
                            if (apiPayload.error) {
                                context = BookDetailFragment.this.getContext();
                                str = (CharSequence) apiPayload.message;
                            } else {
                                context = BookDetailFragment.this.getContext();
                                str = (CharSequence) apiPayload.data;
                            }
                            Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("book");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("pk");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("webApi");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering when the view goes away stops ReserveEvent and DescriptionLoadedEvent from
        // reaching handlers that use the destroyed views, and lets the next onCreateView register
        // again.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public final void onBookReserved(BookReservedEvent bookReservedEvent) {
        Intrinsics.checkNotNullParameter(bookReservedEvent, "event");
        throw null;
    }
}
