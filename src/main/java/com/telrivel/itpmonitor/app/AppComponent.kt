/*
 * Declares the root Dagger graph. ItpApplication builds it from AppModule and keeps it as a
 * singleton. It exposes the shared RxBus and BoxStore to code that sits outside any subcomponent,
 * injects the messaging service that the system constructs, and offers one factory method for each
 * screen's subcomponent. A screen passes a fresh module instance to a plus method, gets back a new
 * child graph that can also use AppModule's singletons, and injects itself into it. Since
 * ItpApplication.appComponent is lateinit, these calls only work after ItpApplication.onCreate has
 * assigned it.
 */
package com.telrivel.itpmonitor.app

import com.telrivel.common.di.avatar.AvatarComponent
import com.telrivel.common.di.avatar.AvatarModule
import com.telrivel.common.di.changepassword.ChangePasswordComponent
import com.telrivel.common.di.changepassword.ChangePasswordModule
import com.telrivel.common.di.choosetutorial.ChooseTutorialComponent
import com.telrivel.common.di.choosetutorial.ChooseTutorialModule
import com.telrivel.common.di.community.CommunityComponent
import com.telrivel.common.di.community.CommunityModule
import com.telrivel.common.di.conversation.ConversationComponent
import com.telrivel.common.di.conversation.ConversationModule
import com.telrivel.common.di.doctor.DoctorComponent
import com.telrivel.common.di.doctor.DoctorModule
import com.telrivel.common.di.doctormessage.DoctorMessageComponent
import com.telrivel.common.di.doctormessage.DoctorMessageModule
import com.telrivel.common.di.inspiration.InspirationComponent
import com.telrivel.common.di.inspiration.InspirationMessagesComponent
import com.telrivel.common.di.inspiration.InspirationMessagesModule
import com.telrivel.common.di.inspiration.InspirationModule
import com.telrivel.common.di.invitedoctor.InviteDoctorComponent
import com.telrivel.common.di.invitedoctor.InviteDoctorModule
import com.telrivel.common.di.login.LoginComponent
import com.telrivel.common.di.login.LoginModule
import com.telrivel.common.di.main.MainComponent
import com.telrivel.common.di.main.MainModule
import com.telrivel.common.di.medications.MedicationsComponent
import com.telrivel.common.di.medications.MedicationsModule
import com.telrivel.common.di.news.NewsComponent
import com.telrivel.common.di.news.NewsModule
import com.telrivel.common.di.notespart.NotesPartComponent
import com.telrivel.common.di.notespart.NotesPartModule
import com.telrivel.common.di.postconversation.PostConversationComponent
import com.telrivel.common.di.postconversation.PostConversationModule
import com.telrivel.common.di.profile.ProfileComponent
import com.telrivel.common.di.profile.ProfileModule
import com.telrivel.common.di.profileconversation.ProfileConversationComponent
import com.telrivel.common.di.profileconversation.ProfileConversationModule
import com.telrivel.common.di.registration.RegistrationComponent
import com.telrivel.common.di.registration.RegistrationModule
import com.telrivel.common.di.reply.ReplyComponent
import com.telrivel.common.di.reply.ReplyModule
import com.telrivel.common.di.resetpassword.ResetPasswordComponent
import com.telrivel.common.di.resetpassword.ResetPasswordModule
import com.telrivel.common.di.restorepassword.RestorePasswordComponent
import com.telrivel.common.di.restorepassword.RestorePasswordModule
import com.telrivel.common.di.searchdoctor.SearchDoctorComponent
import com.telrivel.common.di.searchdoctor.SearchDoctorModule
import com.telrivel.common.di.splash.SplashComponent
import com.telrivel.common.di.splash.SplashModule
import com.telrivel.common.di.survey.SurveyComponent
import com.telrivel.common.di.survey.SurveyModule
import com.telrivel.common.di.terms.TermsComponent
import com.telrivel.common.di.terms.TermsModule
import com.telrivel.common.di.tutorial.TutorialComponent
import com.telrivel.common.di.tutorial.TutorialModule
import com.telrivel.common.utils.RxBus
import com.telrivel.itpmonitor.di.abilitytofunctions.AbilityToFunctionsComponent
import com.telrivel.itpmonitor.di.abilitytofunctions.AbilityToFunctionsModule
import com.telrivel.itpmonitor.di.behavior.BehaviorComponent
import com.telrivel.itpmonitor.di.behavior.BehaviorModule
import com.telrivel.itpmonitor.di.editsymptoms.EditSymptomsComponent
import com.telrivel.itpmonitor.di.editsymptoms.EditSymptomsModule
import com.telrivel.itpmonitor.di.entermedications.EnterMedicationComponent
import com.telrivel.itpmonitor.di.entermedications.EnterMedicationModule
import com.telrivel.itpmonitor.di.home.HomeComponent
import com.telrivel.itpmonitor.di.home.HomeModule
import com.telrivel.itpmonitor.di.insights.InsightsComponent
import com.telrivel.itpmonitor.di.insights.InsightsModule
import com.telrivel.itpmonitor.di.majorreports.MajorReportsComponent
import com.telrivel.itpmonitor.di.majorreports.MajorReportsModule
import com.telrivel.itpmonitor.di.majorsymptoms.MajorSymptomsComponent
import com.telrivel.itpmonitor.di.majorsymptoms.MajorSymptomsModule
import com.telrivel.itpmonitor.di.mood.MoodComponent
import com.telrivel.itpmonitor.di.mood.MoodModule
import com.telrivel.itpmonitor.di.note.NoteComponent
import com.telrivel.itpmonitor.di.note.NoteModule
import com.telrivel.itpmonitor.di.platelet.PlateletComponent
import com.telrivel.itpmonitor.di.platelet.PlateletModule
import com.telrivel.itpmonitor.di.reports.ReportsComponent
import com.telrivel.itpmonitor.di.reports.ReportsModule
import com.telrivel.itpmonitor.di.symptomforday.SymptomForDayComponent
import com.telrivel.itpmonitor.di.symptomforday.SymptomForDayModule
import com.telrivel.itpmonitor.di.symptomsforpast.SymptomForPastComponent
import com.telrivel.itpmonitor.di.symptomsforpast.SymptomForPastModule
import com.telrivel.itpmonitor.di.weather.WeatherComponent
import com.telrivel.itpmonitor.di.weather.WeatherModule
import com.telrivel.itpmonitor.service.ItpFirebaseMessagingService
import dagger.Component
import io.objectbox.BoxStore
import javax.inject.Singleton

/**
 * App-wide graph. Every screen builds its own subcomponent through one of the `plus` methods.
 */
@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {

    /**
     * Android creates the service itself, not Dagger, so its fields can only be filled by this
     * members-injection call made from the service.
     */
    fun inject(service: ItpFirebaseMessagingService)

    /**
     * ItpApplication.onCreate reads the same singleton RxBus here to hand it to PushNotifier, so
     * pushes and screens share one bus.
     */
    fun rxBus(): RxBus

    /**
     * Gives code without its own subcomponent the single store; TestServer.signIn builds a UserDao
     * on it, so test data lands in the store the app reads.
     */
    fun boxStore(): BoxStore

    // Subcomponents of this app
    fun plus(m: AbilityToFunctionsModule): AbilityToFunctionsComponent
    /**
     * Every factory method is named plus and is told apart only by its module parameter type, so a
     * module class can appear in only one overload, and a new screen needs a new module type here.
     */
    fun plus(m: BehaviorModule): BehaviorComponent
    fun plus(m: EditSymptomsModule): EditSymptomsComponent
    fun plus(m: EnterMedicationModule): EnterMedicationComponent
    fun plus(m: HomeModule): HomeComponent
    /**
     * InsightsFragment builds this graph and injects through injectFragment rather than inject, so
     * the injection method's name differs between subcomponents.
     */
    fun plus(m: InsightsModule): InsightsComponent
    fun plus(m: MajorReportsModule): MajorReportsComponent
    fun plus(m: MajorSymptomsModule): MajorSymptomsComponent
    /**
     * MoodModule takes the hosting Activity, and MoodFragment casts its activity to a non-null
     * Activity, so this graph cannot be built from a detached fragment.
     */
    fun plus(m: MoodModule): MoodComponent
    fun plus(m: NoteModule): NoteComponent
    fun plus(m: PlateletModule): PlateletComponent
    fun plus(m: ReportsModule): ReportsComponent
    fun plus(m: SymptomForDayModule): SymptomForDayComponent
    fun plus(m: SymptomForPastModule): SymptomForPastComponent
    fun plus(m: WeatherModule): WeatherComponent

    // Subcomponents of the common library
    fun plus(m: AvatarModule): AvatarComponent
    /**
     * ChangePasswordModule is built with no arguments; the fragment injects and then drops the
     * subcomponent it got.
     */
    fun plus(m: ChangePasswordModule): ChangePasswordComponent
    fun plus(m: ChooseTutorialModule): ChooseTutorialComponent
    fun plus(m: CommunityModule): CommunityComponent
    /**
     * ReportPostFragment also builds this conversation graph with its activity, because the report
     * screen has no module of its own.
     */
    fun plus(m: ConversationModule): ConversationComponent
    fun plus(m: DoctorModule): DoctorComponent
    fun plus(m: DoctorMessageModule): DoctorMessageComponent
    fun plus(m: InspirationModule): InspirationComponent
    fun plus(m: InspirationMessagesModule): InspirationMessagesComponent
    fun plus(m: InviteDoctorModule): InviteDoctorComponent
    fun plus(m: LoginModule): LoginComponent
    fun plus(m: MainModule): MainComponent
    fun plus(m: MedicationsModule): MedicationsComponent
    fun plus(m: NewsModule): NewsComponent
    /**
     * NoteEditFragment reaches this notes-part graph through getAppComponent() instead of the
     * property, which returns the same instance.
     */
    fun plus(m: NotesPartModule): NotesPartComponent
    fun plus(m: PostConversationModule): PostConversationComponent
    fun plus(m: ProfileModule): ProfileComponent
    fun plus(m: ProfileConversationModule): ProfileConversationComponent
    fun plus(m: RegistrationModule): RegistrationComponent
    fun plus(m: ReplyModule): ReplyComponent
    fun plus(m: ResetPasswordModule): ResetPasswordComponent
    fun plus(m: RestorePasswordModule): RestorePasswordComponent
    fun plus(m: SearchDoctorModule): SearchDoctorComponent
    fun plus(m: SplashModule): SplashComponent
    /**
     * FeedbackFragment reuses this survey subcomponent; SurveyModule needs an Activity, so the
     * same attached-fragment rule applies as for the mood screen.
     */
    fun plus(m: SurveyModule): SurveyComponent
    fun plus(m: TermsModule): TermsComponent
    fun plus(m: TutorialModule): TutorialComponent
}
