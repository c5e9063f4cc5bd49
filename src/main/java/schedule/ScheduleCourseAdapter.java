/*
 * Shows schedule courses in a RecyclerView, one row per ScheduleCourse from the list given to the
 * constructor. onCreateViewHolder inflates the row layout and the ViewHolder caches its three text
 * views. onBindViewHolder then fills them with the course's name and type label, its date range
 * and its colored status, all taken from that course's getters.
 */
package schedule;

public final class ScheduleCourseAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<schedule.ScheduleCourseAdapter.ViewHolder> {
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly.
     */
    public final java.util.ArrayList<schedule.ScheduleCourse> scheduleCourses;

    public final class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public final android.widget.TextView statusTextView;
        public final android.widget.TextView dateTextView;
        public final android.widget.TextView nameTextView;

        /**
         * Looks up the three views once per holder so binding does not search the view tree; a
         * missing id in the row layout throws while the holder is created, not while binding.
         */
        public ViewHolder(android.view.View view) {
            super(view);
            android.view.View nameView = view.findViewById(com.selmetec.iss.R.id.nameTextView);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(nameView, "itemView.findViewById(R.id.nameTextView)");
            this.nameTextView = (android.widget.TextView) nameView;
            android.view.View dateView = view.findViewById(com.selmetec.iss.R.id.dateTextView);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dateView, "itemView.findViewById(R.id.dateTextView)");
            this.dateTextView = (android.widget.TextView) dateView;
            android.view.View statusView = view.findViewById(com.selmetec.iss.R.id.statusTextView);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(statusView, "itemView.findViewById(R.id.statusTextView)");
            this.statusTextView = (android.widget.TextView) statusView;
        }
    }

    public ScheduleCourseAdapter(java.util.ArrayList<schedule.ScheduleCourse> scheduleCourses) {
        this.scheduleCourses = scheduleCourses;
    }

    @Override
    public int getItemCount() {
        return this.scheduleCourses.size();
    }

    @Override
    public void onBindViewHolder(schedule.ScheduleCourseAdapter.ViewHolder viewHolder, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "holder");
        java.lang.Object obj = this.scheduleCourses.get(i);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "scheduleCourses[position]");
        schedule.ScheduleCourse scheduleCourse = (schedule.ScheduleCourse) obj;
        android.widget.TextView textView = viewHolder.nameTextView;
        // Passes the course name and its localized type label, with the pattern "%s (%s)", to
        // UrlBuilder.setFormattedText for the name view.
        app.binding.UrlBuilder.setFormattedText(new java.lang.Object[]{scheduleCourse.getName(), viewHolder.itemView.getContext().getString(scheduleCourse.getTypeTextRes())}, 2, "%s (%s)", "format(this, *args)", textView);
        // Empty when either date cannot be parsed.
        viewHolder.dateTextView.setText(scheduleCourse.formatDateRange());
        // Text is set before color; both getters apply the same status reset, so their order does
        // not change the result.
        viewHolder.statusTextView.setText(scheduleCourse.getStatusTextRes());
        android.widget.TextView statusView = viewHolder.statusTextView;
        // setTextColor expects a color value, so the resource id from getStatusColorRes is
        // resolved through ContextCompat.getColor first.
        statusView.setTextColor(androidx.core.content.ContextCompat.getColor(statusView.getContext(), scheduleCourse.getStatusColorRes()));
    }

    @Override
    public schedule.ScheduleCourseAdapter.ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "root");
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row layout's layout params are applied.
        android.view.View inflate = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(com.selmetec.iss.R.layout.item_schedule_course, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "from(root.context)\n     …dule_course, root, false)");
        return new schedule.ScheduleCourseAdapter.ViewHolder(inflate);
    }
}
