package app.login.flow

/** Entry point of StaffUserDialog's component: StaffUserDialog asks it for nothing to inject. */
interface StaffUserDialogComponent
